package com.tencent.news.house.view;

/**
 * Told when a house row inside a group is tapped, with the house id and its page URL.
 */
public interface HouseClickListener {
    void onHouseClick(String id, String murl);
}
