/*
 * Reads NewHouseActivity's list, canLoadMore and total on every scroll, and writes canLoadMore and
 * the pinned bar's visibility. The activity and NewHouseHandler share these fields.
 */
package com.tencent.news.house.ui;

import android.view.View;
import android.widget.AbsListView;

/**
 * Pins NewHouseActivity's filter bar once the list's own copy has scrolled away, and loads the
 * next page when the end of the list comes into view.
 */
class ListScrollListener implements AbsListView.OnScrollListener {

    final NewHouseActivity activity;

    ListScrollListener(NewHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int headers = activity.listView.getHeaderViewsCount();
        // The filter bar's copy is the header before the empty-tip frame, the last header.
        activity.searchConditionBar.setVisibility(firstVisibleItem >= headers - 2 ? View.VISIBLE : View.INVISIBLE);
        // Only once rows are shown and fewer than the total. canLoadMore stays false while a page
        // loads; NewHouseHandler sets it again when more remain.
        int rows = totalItemCount - headers - activity.listView.getFooterViewsCount();
        if (activity.canLoadMore && rows > 0 && rows < activity.total
                && firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
            activity.canLoadMore = false;
            // Posted, so the request starts after this scroll callback has returned.
            view.post(new LoadNextPageRunnable(this));
        }
    }
}
