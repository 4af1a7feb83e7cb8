/*
 * Adds read tracking to the common web screen. onCreate lets the parent build and load the page,
 * then records the house id in ReadStatusStore; getStartUrl reads the address from the house_url
 * extra.
 */
package com.tencent.news.house.ui;

import android.os.Bundle;

import com.tencent.news.house.prefs.ReadStatusStore;

/**
 * A house's page (house_url). Opening it marks house_id read, which the house lists show.
 */
public class HouseDetailActivity extends HouseWebViewCommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lists send the id as a String, the discount list as an int.
        Object houseId = getIntent().getExtras().get("house_id");
        // A missing id marks nothing. String.valueOf turns an int such as 42 into "42", so both
        // kinds of caller mark the same key.
        if (houseId != null) {
            ReadStatusStore.markRead(String.valueOf(houseId));
        }
    }

    @Override
    String getStartUrl() {
        return getIntent().getStringExtra("house_url");
    }
}
