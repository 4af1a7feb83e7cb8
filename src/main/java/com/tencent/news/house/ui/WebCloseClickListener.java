/*
 * Unlike back, it skips the page history: finish closes the screen even when the WebView could
 * still go back.
 */
package com.tencent.news.house.ui;

import android.view.View;

/**
 * The web title bar's close button finishes the activity, whichever view was clicked.
 */
class WebCloseClickListener implements View.OnClickListener {
    final HouseWebViewBaseActivity activity;

    WebCloseClickListener(HouseWebViewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
