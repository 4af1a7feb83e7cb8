/*
 * Serves the list footer of either SearchResultActivity or NewHouseActivity; each constructor sets
 * one target and leaves the other null, and onClick checks NewHouseActivity first.
 * NewHouseActivity handles its own paging in loadNextPage, while for SearchResultActivity the page
 * is raised here before requestHouseList, so page 1 becomes 2.
 */
package com.tencent.news.house.ui;

import android.view.View;

/**
 * The list footer's "more": asks for the next page. If that request fails, onHttpRecvError steps
 * the page back, so the footer's retry asks for the same page again.
 */
class FootViewClickListener implements View.OnClickListener {
    final SearchResultActivity activity;
    final NewHouseActivity newHouseActivity;

    FootViewClickListener(SearchResultActivity activity) {
        this.activity = activity;
        this.newHouseActivity = null;
    }

    FootViewClickListener(NewHouseActivity activity) {
        this.activity = null;
        this.newHouseActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (newHouseActivity != null) {
            newHouseActivity.loadNextPage();
            return;
        }
        activity.page++;
        activity.requestHouseList();
    }
}
