// Stand-in for the host's ad service: hands back the banner item it was given and records exposures and clicks.
package com.tencent.news.dynamicload.bridge.ad;

import android.content.Context;
import android.view.View;

import com.tencent.news.model.pojo.Item;

import java.util.ArrayList;
import java.util.List;

public class DLAdChannelLoader {
    private final Item bannerAd;
    private final List<Item> exposures = new ArrayList<>();
    private final List<Item> clicks = new ArrayList<>();

    public DLAdChannelLoader(Item bannerAd) {
        this.bannerAd = bannerAd;
    }

    public Item getBannerAd() {
        return bannerAd;
    }

    public void pingAdOrderExposure(View view, Item item) {
        exposures.add(item);
    }

    public void executeBannerAdClick(View view, Context context, Item item) {
        clicks.add(item);
    }

    public List<Item> getExposures() {
        return exposures;
    }

    public List<Item> getClicks() {
        return clicks;
    }
}
