/*
 * Runs the plug-in's start path end to end in one test. The local data server, the city list, a
 * fixed location and an ad loader are set first, then the card is built in a plain activity.
 * Alternate waits on HTTP and on the main looper let the card's requests and their follow-ups
 * finish. The test prints the visible home buttons and asserts nothing.
 */
package com.tencent.news.house;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.ad.DLAdChannelLoader;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.manager2.AdBannerManager;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.view.home.HouseChannelContentView;
import com.tencent.news.model.pojo.Item;

import homes.server.HouseDataServer;
import host.HouseHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README, "Start"): does the host's part - the house server's replacement, the city
 * list, the location and an ad loader handed over - shows the home card in a plain host activity
 * under Robolectric and prints what the card shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseStart {

    @Test
    public void start() throws Exception {
        // Must run before the card exists, because the card's constructor already sends requests.
        HouseDataServer.start();
        DLPluginHelper.init(Application.getInstance());
        // The city list has to be in place before the card resolves its city.
        HouseHost.handOverCityList();
        // Location key, latitude and longitude, in that order.
        DLPluginHelper.setLocation("beijing_beijing", "39.9", "116.4");
        Item ad = new Item();
        // The ad item's gesture field carries the banner image URL for the loader.
        ad.gesture = "http://img.homes.example/banner.png";
        AdBannerManager.setLoader(new DLAdChannelLoader(ad));

        // Built through setup so the activity is resumed before the card is set as its content.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HouseChannelContentView card = new HouseChannelContentView(host);
        // Setting the content attaches the card, which registers its city receiver.
        host.setContentView(card);
        // Three rounds: each waits up to 15000 ms for background HTTP, then runs the queued
        // main-thread answers, which may send more requests.
        for (int i = 0; i < 3; i++) {
            DLPluginHelper.awaitIdle(15000);
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println("Home card of " + CityManager.getInstance().getCityOrDefault().getCityname() + ":");
        for (int id : new int[]{R.id.btn_home_1, R.id.btn_home_2, R.id.btn_home_3, R.id.btn_home_4}) {
            View button = card.findViewById(id);
            // Hidden buttons are skipped, so only the ones the icon config shows get printed.
            if (button.getVisibility() == View.VISIBLE) {
                // The red dot's visibility is read from the button's own child.
                boolean dot = button.findViewById(R.id.img_red_point).getVisibility() == View.VISIBLE;
                System.out.println("  [" + ((TextView) button.findViewById(R.id.title)).getText() + "]"
                        + (dot ? " (red dot: new)" : ""));
            }
        }
    }
}
