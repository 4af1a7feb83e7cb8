package com.tencent.news.house.ui;

import android.view.View;

/**
 * The error state's retry: asks again for the first page.
 */
class RetryClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    RetryClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.page = 1;
        activity.refreshLayout.showState(3);
        activity.requestHouseList();
    }
}
