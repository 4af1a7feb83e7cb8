package com.tencent.news.house.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.copy.PropertiesSafeWrapper;
import com.tencent.news.house.view.OnSearchClickListener;

import java.util.Properties;

class EsfSearchClickListener implements OnSearchClickListener {

    final NewHouseActivity activity;

    EsfSearchClickListener(NewHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEsfSearchClicked() {
        // Only cities with a second-hand alias open the list; activity.city is assumed non-null
        // here.
        if (!TextUtils.isEmpty(activity.city.getEsfalias())) {
            Properties properties = new PropertiesSafeWrapper();
            properties.setProperty("city",activity.city.getChannel());
            properties.setProperty("cityname",activity.city.getCityname());
            DLBoss.trackCustomEvent(Application.getInstance(),"qqhouse_searchresult_secondhouse_clicknum", properties);
            Intent intent = new Intent(activity, EsfActivity.class);
            // Same entry value SearchActivity uses for second-hand keywords, but sent without a
            // search_url extra.
            intent.putExtra("param_into_where", "esfsearch");
            activity.startActivity(intent);
        }
    }
}
