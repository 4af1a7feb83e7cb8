/*
 * Turns a row click into CityListActivity.onCityChosen with the City cast from the view's tag; the
 * cast holds because CityListAdapter sets that tag on every bind.
 */
package com.tencent.news.house.ui;

import android.view.View;

import com.tencent.news.house.model.City;

/**
 * A city row of CityListAdapter was clicked; the row holds its City in its tag.
 */
class AdapterItemListener implements View.OnClickListener {

    final CityListActivity activity;

    AdapterItemListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCityChosen((City) v.getTag());
    }
}
