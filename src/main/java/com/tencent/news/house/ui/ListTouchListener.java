/*
 * Returning false for every event leaves the list's own scrolling and clicks untouched, so
 * ListScrollListener still sees each scroll.
 */
package com.tencent.news.house.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Leaves NewHouseActivity's list to handle its own touches: the pinned filter bar and paging follow
 * the scroll (ListScrollListener).
 */
class ListTouchListener implements View.OnTouchListener {

    final NewHouseActivity activity;

    ListTouchListener(NewHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
