package com.tencent.news.house.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.copy.PropertiesSafeWrapper;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.model.City;
import com.tencent.news.house.view.OnSearchClickListener;

import java.util.Properties;

class EsfSearchClickListener implements OnSearchClickListener {

    final Activity activity;

    /** The empty tip's second-hand button of NewHouseActivity and SearchResultActivity. */
    EsfSearchClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onEsfSearchClicked() {
        // Only cities with a second-hand alias open the list. Both screens show the manager's
        // current city, so the list is that city's.
        City city = CityManager.getInstance().getCityOrDefault();
        if (!TextUtils.isEmpty(city.getEsfalias())) {
            Properties properties = new PropertiesSafeWrapper();
            properties.setProperty("city",city.getChannel());
            properties.setProperty("cityname",city.getCityname());
            DLBoss.trackCustomEvent(Application.getInstance(),"qqhouse_searchresult_secondhouse_clicknum", properties);
            Intent intent = new Intent(activity, EsfActivity.class);
            // Same entry value SearchActivity uses for second-hand keywords, but sent without a
            // search_url extra.
            intent.putExtra("param_into_where", "esfsearch");
            activity.startActivity(intent);
        }
    }
}
