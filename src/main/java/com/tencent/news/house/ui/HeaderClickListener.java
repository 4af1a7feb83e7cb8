/*
 * Routes a tap on the city list's header row to CityListActivity.onCityChosen with the activity's
 * currentCity, as if that city were picked from the list.
 */
package com.tencent.news.house.ui;

import android.view.View;

/**
 * The list header is the current city's row: a click chooses that city.
 */
class HeaderClickListener implements View.OnClickListener {

    final CityListActivity activity;

    HeaderClickListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCityChosen(activity.currentCity);
    }
}
