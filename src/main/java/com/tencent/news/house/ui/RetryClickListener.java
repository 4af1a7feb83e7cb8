/*
 * Built for one of the two screens, with the other field left null, and onClick branches on which
 * one is set. Both branches reset page to 1 and show state 3 before asking again.
 */
package com.tencent.news.house.ui;

import android.view.View;

/**
 * The error state's retry: asks again for the first page, or on the new-house list for its search
 * settings while none have been applied (their success loads the first page).
 */
class RetryClickListener implements View.OnClickListener {
    final SearchResultActivity activity;
    final NewHouseActivity newHouseActivity;

    RetryClickListener(SearchResultActivity activity) {
        this.activity = activity;
        this.newHouseActivity = null;
    }

    RetryClickListener(NewHouseActivity activity) {
        this.activity = null;
        this.newHouseActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (newHouseActivity != null) {
            newHouseActivity.page = 1;
            newHouseActivity.pullRefreshLayout.showState(3);
            // A null orderByValues is taken to mean the settings were never received, so that
            // request is repeated instead of the list request.
            if (newHouseActivity.orderByValues == null) {
                newHouseActivity.requestSearchSetting();
            } else {
                newHouseActivity.requestHouseList();
            }
            return;
        }
        activity.page = 1;
        activity.refreshLayout.showState(3);
        activity.requestHouseList();
    }
}
