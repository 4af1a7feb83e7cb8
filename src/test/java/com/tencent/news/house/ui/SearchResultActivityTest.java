/*
 * Robolectric tests for the search-result list, which can be opened by keyword, by a Parcelable
 * SearchCondition, or by the this-month flag. open() first fetches the city's icon list through
 * the plugin HTTP helper and stores it with HouseConfig. It then builds the activity and waits
 * again, so the first page is bound. Helpers read house names through houseNames() and the text of
 * a view. clickFooter() clicks the first child of the adapter's last view and waits for the
 * request it sends.
 */
package com.tencent.news.house.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.house.HouseTestSupport;
import com.tencent.news.house.R;
import com.tencent.news.house.api.HouseApi;
import com.tencent.news.house.api.HouseJsonParser;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.manager2.HistoryStore;
import com.tencent.news.house.model.SearchCondition;
import com.tencent.news.house.prefs.HouseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest extends HouseTestSupport {

    @Test
    public void keywordListsItsHouses() {
        SearchResultActivity activity = open("1", new Intent().putExtra("search_keyword", "海淀"));
        assertEquals(asList("中关村壹号院", "五道口清华园"), names(activity));
        // The condition label prefixes the keyword, and the count label gives the number of houses
        // found.
        assertEquals("筛选：海淀", text(activity, R.id.txt_condition));
        assertEquals("共2个楼盘", text(activity, R.id.txt_num));
    }

    @Test
    public void conditionListsItsHouses() {
        SearchCondition condition = new SearchCondition();
        condition.setId("3");
        condition.setContent("现房");
        // The cast selects the Parcelable overload of putExtra, so the condition travels as a
        // Parcelable extra.
        SearchResultActivity activity = open("1", new Intent().putExtra("search_condition", (android.os.Parcelable) condition));
        assertEquals(asList("朝阳公园壹号", "宋庄艺术小镇", "黄村兴创"), names(activity));
        assertEquals("筛选：现房", text(activity, R.id.txt_condition));
    }

    @Test
    public void thisMonthListsTheOpeningsWithTheirDate() {
        SearchResultActivity activity = open("1", new Intent().putExtra("this_month_open", true));
        assertEquals(asList("亚运新新家园", "五道口清华园"), names(activity));
        View row = activity.adapter.getView(0, null, activity.listView);
        // Rows opened by the this-month flag show the recent-opening view.
        assertEquals(View.VISIBLE, row.findViewById(R.id.list_house_item_recent_open).getVisibility());
    }

    @Test
    public void sortAndRegionRefreshListAndLabels() {
        SearchResultActivity activity = open("1", new Intent().putExtra("search_keyword", "区"));
        activity.findViewById(R.id.layout_orderby).performClick();
        // Sort entry 2 puts the given house first and sets the sort label to the chosen order.
        choose(R.id.list_condition_main, 2);
        assertEquals("黄村兴创", names(activity).get(0));
        assertEquals("价格由低到高", text(activity, R.id.txt_orderby));
        activity.findViewById(R.id.layout_region).performClick();
        choose(R.id.list_condition_main, 1);
        // Main region 1 and sub 1 narrow the results to one house and update the region and count
        // labels.
        choose(R.id.list_condition_sub, 1);
        assertEquals(asList("望京金茂府"), names(activity));
        assertEquals("望京", text(activity, R.id.txt_region));
        assertEquals("共1个楼盘", text(activity, R.id.txt_num));
    }

    @Test
    public void footerLoadsNextPageAndRetriesAFailedOne() {
        // City 2 matches 45 houses for this keyword, served 20 per page.
        SearchResultActivity activity = open("2", new Intent().putExtra("search_keyword", "区"));
        assertEquals(20, names(activity).size());
        clickFooter(activity);
        assertEquals(40, names(activity).size());
        System.setProperty("house.hosts", "api.homes.example=127.0.0.1:1");
        // While the API host is unreachable, the page request fails and the footer shows its retry
        // text.
        assertEquals("加载失败，点击重试", clickFooter(activity).getText().toString());
        System.setProperty("house.hosts", server.hosts());
        // With the host restored, the same footer click retries. By the end the list holds 45
        // distinct names and the footer reports that all are shown.
        assertEquals("已显示全部", clickFooter(activity).getText().toString());
        assertEquals(45, new HashSet<String>(names(activity)).size());
    }

    @Test
    public void emptyResultOffersSecondHandWhereTheCityHasIt() {
        SearchResultActivity activity = open("1", new Intent().putExtra("search_keyword", "无此楼盘"));
        // No matches show the empty tip and a count of 0, along with a button that opens the
        // second-hand search.
        assertEquals(View.VISIBLE, activity.emptyTipView.getVisibility());
        assertEquals("共0个楼盘", text(activity, R.id.txt_num));
        activity.findViewById(R.id.btn_esf).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EsfActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("esfsearch", started.getStringExtra("param_into_where"));
        // City 3 offers no second-hand search, so its empty result hides that button.
        activity = open("3", new Intent().putExtra("search_keyword", "无此楼盘"));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_esf).getVisibility());
    }

    /** Opens the screen in the city, whose home-card icons are kept as the server gives them. */
    private static SearchResultActivity open(final String cityId, Intent intent) {
        HistoryStore.saveCurrentCity(CityManager.getInstance().getCityById(cityId));
        // Errors and cancels are ignored, so a failed fetch leaves the stored icon list as it was,
        // and the screen is still built.
        DLPluginHelper.startHttpDataRequset(HouseApi.getInstance().getIconListRequest(cityId), new DLHttpDataResponse() {
            public void onHttpRecvOK(DLHttpDataRequest request, String result) {
                HouseConfig.saveIconList(cityId, HouseJsonParser.parseHouseIconList(result));
            }
            public void onHttpRecvError(DLHttpDataRequest request, DLHttpCode code, String msg) {
            }
            public void onHttpRecvCancelled(DLHttpDataRequest request) {
            }
        });
        // Waiting here makes the icon list stored before the activity reads anything at start-up.
        awaitHttp();
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        awaitHttp();
        return activity;
    }

    private static List<String> names(SearchResultActivity activity) {
        return houseNames(activity.adapter, activity.listView);
    }

    private static String text(SearchResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static TextView clickFooter(SearchResultActivity activity) {
        ListAdapter adapter = activity.listView.getAdapter();
        View footer = ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, activity.listView)).getChildAt(0);
        footer.performClick();
        awaitHttp();
        // The same view is returned after the wait, so the caller reads the footer's status once
        // the request has finished.
        return (TextView) footer;
    }
}
