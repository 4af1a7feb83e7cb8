/*
 * Each constructor copies the activity's listView when it runs, so the activity must already have
 * found its list. A later change of that field is not seen.
 */
package com.tencent.news.house.ui;

import android.view.View;
import android.widget.ListView;

/**
 * A tap on the title bar scrolls the screen's list to its top.
 */
class TopClickListener implements View.OnClickListener {
    final ListView listView;

    TopClickListener(SearchResultActivity activity) {
        listView = activity.listView;
    }

    TopClickListener(NewHouseActivity activity) {
        listView = activity.listView;
    }

    TopClickListener(CityListActivity activity) {
        listView = activity.listView;
    }

    @Override
    public void onClick(View v) {
        // Jumps straight to the first row, header included, without animation.
        listView.setSelection(0);
    }
}
