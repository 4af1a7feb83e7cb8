/*
 * Keeps the floating section letter in step with scrolling by reading CityListActivity's adapter
 * and suspendedText on every scroll callback.
 */
package com.tencent.news.house.ui;

import android.view.View;
import android.widget.AbsListView;

/**
 * The floating letter shows the section of the first visible city row; it hides while the current
 * city's header row is at the top.
 */
class CityListScrollListener implements AbsListView.OnScrollListener {

    final CityListActivity activity;

    CityListScrollListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // List position p shows adapter row p - 1, so a first visible item of 5 gives the section
        // of row 4. Position 0 and positions past getCount hide the letter.
        if (firstVisibleItem > 0 && firstVisibleItem <= activity.cityAdapter.getCount()) {
            activity.suspendedText.setText(activity.cityAdapter.getSection(firstVisibleItem - 1));
            activity.suspendedText.setVisibility(View.VISIBLE);
        } else {
            activity.suspendedText.setVisibility(View.GONE);
        }
    }
}
