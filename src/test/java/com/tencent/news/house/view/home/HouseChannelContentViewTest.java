/*
 * Robolectric tests of HouseChannelContentView, the house card, placed in a plain Activity. They
 * check which of its four buttons show for the current city, which carry a red dot, and which
 * screen a tap starts. They also check that a city-change broadcast rebuilds the card, and that a
 * keyword link opens search results. The current city in HistoryStore and the values in
 * HouseConfig carry over between card builds. Each card() call replaces host, so started intents
 * are read from the activity that holds the latest card. awaitHttp() runs before the card or the
 * results screen is read.
 */
package com.tencent.news.house.view.home;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.house.HouseTestSupport;
import com.tencent.news.house.R;
import com.tencent.news.house.api.HouseBridge;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.manager2.HistoryStore;
import com.tencent.news.house.manager2.PageTracker;
import com.tencent.news.house.model.City;
import com.tencent.news.house.prefs.HouseConfig;
import com.tencent.news.house.ui.CityListActivity;
import com.tencent.news.house.ui.DiscountActivity;
import com.tencent.news.house.ui.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HouseChannelContentViewTest extends HouseTestSupport {
    /**
     * The activity that holds the card from the latest card() call. Tap assertions read its
     * started intents, so they must follow the card() call whose card was tapped.
     */
    private Activity host;

    @Test
    public void cardShowsTheAvailableButtonsInKeyOrderWithDotsAndATapOpensItsScreen() {
        HouseConfig.saveLong("sp_house_open3", 1717459200L); // this month's openings already seen in Hangzhou
        // The saved value must be in place before the card is built; that is why "本月开盘" shows
        // below without a dot.
        View card = card("3");
        // Hangzhou has no group icon and no second-hand houses.
        assertEquals(asList("新闻*", "找新房*", "本月开盘", "优惠*"), buttons(card));
        // Tapping the fourth button, the discounts button, must start DiscountActivity and clear
        // that button's dot.
        card.findViewById(R.id.btn_home_4).performClick();
        assertEquals(DiscountActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals("优惠", buttons(card).get(3));
        // A card built afresh for the same city also shows no dot, so the tap's "seen" state
        // outlasts the view.
        assertEquals("优惠", buttons(card("3")).get(3));
    }

    @Test
    public void nationalCityGoesToTheCityListFirstAndTheCardFollowsTheChoice() {
        // No city is saved here, so the card shows only the national news and new-house buttons.
        View card = card(null);
        assertEquals(asList("全国新闻*", "找新房*"), buttons(card));
        card.findViewById(R.id.btn_home_2).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CityListActivity.class.getName(), started.getComponent().getClassName());
        // The city list is told it was opened from the house home with the extra "first".
        assertEquals("first", started.getStringExtra("is_from_house_home"));
        // The tap must start the city list alone and no second screen.
        assertNull(shadowOf(host).getNextStartedActivity());
        City beijing = CityManager.getInstance().getCityById("1");
        HistoryStore.saveCurrentCity(beijing); // as the city list does on a choice
        // Sends the city-change action that the card is expected to follow. awaitHttp() runs
        // before the buttons are read again.
        host.sendBroadcast(new Intent("com.tencent.news.house.action.CITY_CHANGE"));
        awaitHttp();
        // For Beijing the card shows four buttons, all with dots, including the group-tour button.
        assertEquals(asList("新闻*", "看房团*", "找新房*", "本月开盘*"), buttons(card));
        assertTrue(PageTracker.hasSecondHandIcon(beijing));
    }

    @Test
    public void topKeywordOpensTheResultsOfItsWord() {
        // The link's "word" parameter (现房) becomes the search condition. Because HouseBridge is
        // not tied to an activity, the started intent is read from the Application.
        new HouseBridge().openHouseUrlFromBaseKeyWord("house://keyword?act=TopKeyword&word=现房&feature=3");
        Intent started = shadowOf(Application.getInstance()).getNextStartedActivity();
        // The city must be saved before the results screen is built from the started intent.
        HistoryStore.saveCurrentCity(CityManager.getInstance().getCityById("1"));
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
        awaitHttp();
        // The condition line shows "筛选：" followed by the keyword.
        assertEquals("筛选：现房", ((TextView) results.findViewById(R.id.txt_condition)).getText().toString());
        // Without a "word" parameter, the same link starts no screen.
        new HouseBridge().openHouseUrlFromBaseKeyWord("house://keyword?act=TopKeyword&feature=3");
        assertNull(shadowOf(Application.getInstance()).getNextStartedActivity());
    }

    /** The card in a plain host activity, for the chosen city (null: none chosen yet). */
    private View card(String cityId) {
        // The city is saved before the view is made, so the card is built for it. With null,
        // whatever city is already saved stays as it is.
        if (cityId != null) {
            HistoryStore.saveCurrentCity(CityManager.getInstance().getCityById(cityId));
        }
        // A new plain host each time, so intents started by earlier cards never mix with this
        // one's.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        View card = new HouseChannelContentView(host);
        host.setContentView(card);
        awaitHttp();
        return card;
    }

    /** The shown buttons' titles, "*" where the red dot shows. */
    private static List<String> buttons(View card) {
        List<String> shown = new ArrayList<String>();
        // Buttons are read in fixed key order 1 to 4, so the list order is the on-screen key
        // order.
        for (int id : new int[]{R.id.btn_home_1, R.id.btn_home_2, R.id.btn_home_3, R.id.btn_home_4}) {
            View button = card.findViewById(id);
            // Hidden buttons are left out, so the list holds only what the user sees.
            if (button.getVisibility() == View.VISIBLE) {
                // Each button's own img_red_point child decides its "*". A dot left visible on a
                // hidden button is never counted.
                boolean dot = button.findViewById(R.id.img_red_point).getVisibility() == View.VISIBLE;
                shown.add(((TextView) button.findViewById(R.id.title)).getText() + (dot ? "*" : ""));
            }
        }
        return shown;
    }
}
