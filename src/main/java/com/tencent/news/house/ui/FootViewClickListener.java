package com.tencent.news.house.ui;

import android.view.View;

/**
 * The list footer's "more": asks for the next page. If that request fails, onHttpRecvError steps
 * the page back, so the footer's retry asks for the same page again.
 */
class FootViewClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    FootViewClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.page++;
        activity.requestHouseList();
    }
}
