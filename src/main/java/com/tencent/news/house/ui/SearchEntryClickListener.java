/*
 * Opens the search screen from NewHouseActivity, first tracking the click with the activity's city
 * when it has one.
 */
package com.tencent.news.house.ui;

import android.content.Intent;
import android.view.View;

import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.copy.PropertiesSafeWrapper;

import java.util.Properties;

class SearchEntryClickListener implements View.OnClickListener {

    final NewHouseActivity activity;

    SearchEntryClickListener(NewHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Properties properties = new PropertiesSafeWrapper();
        if(activity.city!=null){
            properties.setProperty("city", activity.city.getChannel());
            properties.setProperty("cityname", activity.city.getCityname());
        }
        // The event is sent even when city is null, just without properties.
        DLBoss.trackCustomEvent(Application.getInstance(),"qqhouse_newhouse_searchoption_clicknum", properties);

        Intent intent = new Intent(activity, SearchActivity.class);
        // SearchActivity reads this extra to time the visit under the new-house search event in
        // onResume and onPause.
        intent.putExtra("is_from_newhouse", true);
        activity.startActivity(intent);
    }
}
