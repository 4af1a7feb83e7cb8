/*
 * On click, jumps the web-view activity's scroll view straight to the top without animation, and
 * does nothing while that scroll view is null.
 */
package com.tencent.news.house.ui;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {
    final HouseWebViewBaseActivity activity;

    ScrollToTopClickListener(HouseWebViewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.scrollView != null) {
            this.activity.scrollView.scrollTo(0, 0);
        }
    }
}
