/*
 * Each touched letter is looked up in letterPositions; a letter with no entry does nothing. A hit
 * records selectedIndex, scrolls the list and fills suspendedText with that section's name.
 */
package com.tencent.news.house.ui;

import android.view.View;

import com.tencent.news.house.view.OnTouchingLetterChangedListener;

/**
 * A letter of the bar jumps the list to that letter's first row and shows its section floating.
 */
class LetterTouchListener implements OnTouchingLetterChangedListener {

    final CityListActivity activity;

    LetterTouchListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        Integer position = activity.letterPositions.get(s);
        if (position != null) {
            activity.selectedIndex = position;
            activity.listView.setSelection(position);
            // List positions count the header row, adapter positions do not.
            activity.suspendedText.setText(activity.cityAdapter.getSection(position - 1));
            activity.suspendedText.setVisibility(View.VISIBLE);
        }
    }
}
