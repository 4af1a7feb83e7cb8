/*
 * Forwards a click on the bound view to the web-view activity's refresh method.
 */
package com.tencent.news.house.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final HouseWebViewBaseActivity activity;

    RefreshClickListener(HouseWebViewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.refresh();
    }
}
