package com.tencent.news.house.adapter;

import android.view.View;

import com.tencent.news.house.model.GroupHouse;

/**
 * Reports a tap on one house row with the house id and murl. Nothing happens when no
 * houseClickListener is set or the row has no house.
 */
class HouseItemClickListener implements View.OnClickListener {
    final GroupAdapter adapter;
    final GroupHouse house;

    HouseItemClickListener(GroupAdapter adapter, GroupHouse house) {
        this.adapter = adapter;
        this.house = house;
    }

    @Override
    public void onClick(View view) {
        if (adapter.houseClickListener != null && house != null) {
            adapter.houseClickListener.onHouseClick(house.getId(), house.getMurl());
        }
    }
}
