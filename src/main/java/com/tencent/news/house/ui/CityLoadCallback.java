/*
 * Hands a loaded list to CityListActivity and then posts 257, so the rows are bound before
 * CityListHandler takes the page out of loading.
 */
package com.tencent.news.house.ui;

import com.tencent.news.house.model.CityList;

/**
 * Told by CityManager when the host hands the city list over, so an open CityListActivity fills
 * its list.
 */
public class CityLoadCallback {

    final CityListActivity activity;

    public CityLoadCallback(CityListActivity activity) {
        this.activity = activity;
    }

    public void onCityListLoaded(CityList list) {
        activity.onCityListLoaded(list);
        activity.handler.sendEmptyMessage(257);
    }
}
