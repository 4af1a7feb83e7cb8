/*
 * Robolectric tests for the new-house home screen. open() makes the given city current, builds the
 * activity and waits for its start-up requests, so each test begins with the city's settings and
 * first page loaded. names() reads the list through houseNames(), and footer() takes the text of
 * the adapter's last view, the load-more footer. started() clicks a view and checks which screen
 * was launched. The tests cover the first page, retrying failed settings, the ad banner, region
 * and price filters, the shortcut buttons and paging.
 */
package com.tencent.news.house.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.ad.DLAdChannelLoader;
import com.tencent.news.dynamicload.bridge.image.DLImageView;
import com.tencent.news.dynamicload.exportView.DLTitleBar;
import com.tencent.news.house.HouseTestSupport;
import com.tencent.news.house.R;
import com.tencent.news.house.copy.DeviceInfo;
import com.tencent.news.house.manager2.AdBannerManager;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.manager2.HistoryStore;

import com.tencent.news.model.pojo.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewHouseActivityTest extends HouseTestSupport {

    @Test
    public void opensWithTheCitySettingsAndFirstPage() {
        // City 1 gives ten houses, and the footer already reports that all are shown.
        NewHouseActivity activity = open("1");
        assertEquals(10, names(activity).size());
        assertEquals("已显示全部", footer(activity).getText().toString());
        activity.findViewById(R.id.layout_region).performClick();
        // The region button opens a dialog whose main list holds the city's five regions.
        ListAdapter regions = ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_condition_main)).getAdapter();
        assertEquals(5, regions.getCount());
        assertEquals("通州", regions.getItem(3));
    }

    @Test
    public void retryAfterFailedSettingsAsksForThemAgain() {
        // The API host is unreachable while the screen opens, so its settings request fails. The
        // host is restored before the second child of the pull-refresh layout is clicked as the
        // retry control, and the retry then loads both the list and the regions.
        System.setProperty("house.hosts", "api.homes.example=127.0.0.1:1");
        NewHouseActivity activity = open("1");
        System.setProperty("house.hosts", server.hosts());
        activity.pullRefreshLayout.getChildAt(1).performClick();
        awaitHttp();
        assertEquals(10, names(activity).size());
        activity.findViewById(R.id.layout_region).performClick();
        assertEquals(5, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_condition_main)).getCount());
    }

    @Test
    public void showsTheHostsBannerOnceAndForwardsItsTap() {
        Item ad = new Item();
        ad.gesture = "http://img.homes.example/banner.png";
        // Without a height the banner takes the default 1/3.2 of the screen width.
        ad.height = "";
        ad.width = "640";
        DLAdChannelLoader loader = new DLAdChannelLoader(ad);
        // The loader is set before the screen opens so the header builds its banner from this ad.
        AdBannerManager.setLoader(loader);
        NewHouseActivity activity = open("1");
        View image = activity.headerLayout.findViewById(R.id.asyImg_bannerAd);
        assertEquals(ad.gesture, ((DLImageView) image).getUrl());
        // 1/3.2 is 0.3125; the int cast truncates, so on a screen 1080 wide the height is 337
        // (from 337.5).
        assertEquals((int) (0.3125f * DeviceInfo.getScreenWidth()), image.getLayoutParams().height);
        activity.headerLayout.performClick();
        // One exposure and one click are recorded for a single tap.
        assertEquals(asList(ad), loader.getExposures());
        assertEquals(asList(ad), loader.getClicks());
    }

    @Test
    public void regionAndPriceReloadTheListAndLabels() {
        NewHouseActivity activity = open("1");
        activity.findViewById(R.id.layout_region).performClick();
        // Main region entry 3 and then sub entry 1 narrow the list to two houses, and the region
        // label shows the sub choice.
        choose(R.id.list_condition_main, 3);
        choose(R.id.list_condition_sub, 1);
        assertEquals(asList("梨园新城", "运河上院"), names(activity));
        assertEquals("梨园", ((TextView) activity.findViewById(R.id.txt_region)).getText().toString());
        activity.findViewById(R.id.layout_price).performClick();
        // The price choice narrows the region-filtered list further, to one house, and the price
        // label shows the chosen range.
        choose(R.id.list_condition_main, 2);
        assertEquals(asList("梨园新城"), names(activity));
        assertEquals("30000元-50000元", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void buttonsStartTheirScreens() {
        NewHouseActivity activity = open("1");
        started(activity, activity.findViewById(R.id.btn_discount), DiscountActivity.class);
        Intent open = started(activity, activity.findViewById(R.id.btn_new_open), SearchResultActivity.class);
        // getBooleanExtra defaults to false, so both flags must actually be set for the
        // search-result and group screens.
        assertTrue(open.getBooleanExtra("this_month_open", false) && open.getBooleanExtra("is_from_newhouse", false));
        assertTrue(started(activity, activity.findViewById(R.id.btn_group), GroupActivity.class).getBooleanExtra("is_from_newhouse", false));
        Intent calculator = started(activity, activity.findViewById(R.id.btn_calculator), HouseWebViewCommonActivity.class);
        // The calculator page opens at the city's calculator URL held by CityManager.
        assertEquals(CityManager.getInstance().getCalculatorUrl(), calculator.getStringExtra("house_param_url"));
        assertTrue(calculator.getBooleanExtra("house_param_init_type", false));
        View search = ((DLTitleBar) activity.findViewById(R.id.new_house_title_bar)).getBtnRefresh();
        assertTrue(started(activity, search, SearchActivity.class).getBooleanExtra("is_from_newhouse", false));
    }

    @Test
    public void scrollingAndTheFooterPageToTheLastPage() {
        // City 2 has 45 houses, served 20 per page.
        NewHouseActivity activity = open("2");
        assertEquals(20, names(activity).size());
        // The floating condition bar stays hidden at the top and appears once the list has
        // scrolled far enough.
        assertEquals(View.INVISIBLE, activity.searchConditionBar.getVisibility());
        // Fifteen scrolls of one list height each reach the end, which requests the second page.
        for (int i = 0; i < 15; i++) {
            activity.listView.scrollListBy(activity.listView.getHeight());
        }
        assertEquals(View.VISIBLE, activity.searchConditionBar.getVisibility());
        awaitHttp();
        assertEquals(40, names(activity).size());
        footer(activity).performClick();
        awaitHttp();
        // Counting distinct names checks that the three pages bring 45 different houses, after
        // which the footer reports that all are shown.
        assertEquals(45, new HashSet<String>(names(activity)).size());
        assertEquals("已显示全部", footer(activity).getText().toString());
    }

    /** Opens the screen in the city, as the home card saved it. */
    private static NewHouseActivity open(String cityId) {
        HistoryStore.saveCurrentCity(CityManager.getInstance().getCityById(cityId));
        NewHouseActivity activity = Robolectric.buildActivity(NewHouseActivity.class, new Intent()).setup().get();
        awaitHttp();
        return activity;
    }

    private static List<String> names(NewHouseActivity activity) {
        return houseNames(activity.adapter, activity.listView);
    }

    private static TextView footer(NewHouseActivity activity) {
        ListAdapter adapter = activity.listView.getAdapter();
        // The footer's first child is the TextView that carries its status text.
        return (TextView) ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, activity.listView)).getChildAt(0);
    }

    private static Intent started(NewHouseActivity activity, View button, Class<? extends Activity> screen) {
        button.performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the screen
        // started by this click.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
