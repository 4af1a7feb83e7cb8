/*
 * Click handler for a banner. It hands the click, with the banner layout, context and ad captured
 * at construction, to whatever loader is set at click time, and does nothing if none is set.
 */
package com.tencent.news.house.manager2;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.news.model.pojo.Item;

final class  BannerClickListener implements View.OnClickListener {
    BannerClickListener(RelativeLayout layout, Context context, Item item){
        this.layout = layout;
        this.context = context;
        this.item = item;
    }
    final RelativeLayout layout;
    final Context context;
    final Item item;
    @Override
    public void onClick(View view) {
        if(AdBannerManager.loader==null)return;
        AdBannerManager.loader.executeBannerAdClick(layout, context, item);
    }
}
