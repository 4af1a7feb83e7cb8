package com.tencent.news.house.ui;

import android.view.View;

/**
 * Finishes the activity on click, whichever view was clicked.
 */
class FinishClickListener2 implements View.OnClickListener {
    final HouseWebViewBaseActivity activity;

    FinishClickListener2(HouseWebViewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
