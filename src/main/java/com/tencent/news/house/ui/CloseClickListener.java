/*
 * Routes a title bar click to CityListActivity.closeActivity.
 */
package com.tencent.news.house.ui;

import android.view.View;

/**
 * The title bar's close button closes the city list.
 */
class CloseClickListener implements View.OnClickListener {

    final CityListActivity activity;

    CloseClickListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}
