package com.tencent.news.house.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.news.dynamicload.exportView.DLTitleBar;
import com.tencent.news.house.HouseTestSupport;
import com.tencent.news.house.R;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.manager2.HistoryStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewHouseActivityTest extends HouseTestSupport {

    @Test
    public void opensWithTheCitySettingsAndFirstPage() {
        NewHouseActivity a = open(20);
        assertEquals(10, names(a).size());
        assertEquals("望京金茂府", names(a).get(0));
        assertEquals("已显示全部", footer(a).getText().toString());
        a.findViewById(R.id.layout_region).performClick();
        ListView regions = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_condition_main);
        assertEquals(5, regions.getAdapter().getCount());
        assertEquals("通州", regions.getAdapter().getItem(3));
    }

    @Test
    public void regionAndPriceReloadTheListAndLabels() {
        NewHouseActivity a = open(20);
        a.findViewById(R.id.layout_region).performClick();
        choose(R.id.list_condition_main, 3);
        choose(R.id.list_condition_sub, 1);
        assertEquals(asList("梨园新城", "运河上院"), names(a));
        assertEquals("梨园", text(a, R.id.txt_region));
        a.findViewById(R.id.layout_price).performClick();
        choose(R.id.list_condition_main, 2);
        assertEquals(asList("梨园新城"), names(a));
        assertEquals("30000元-50000元", text(a, R.id.tv_price));
    }

    @Test
    public void buttonsStartTheirScreens() {
        NewHouseActivity a = open(20);
        assertEquals(DiscountActivity.class.getName(), started(a, a.findViewById(R.id.btn_discount)).getComponent().getClassName());
        Intent open = started(a, a.findViewById(R.id.btn_new_open));
        assertEquals(SearchResultActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("this_month_open", false) && open.getBooleanExtra("is_from_newhouse", false));
        Intent group = started(a, a.findViewById(R.id.btn_group));
        assertEquals(GroupActivity.class.getName(), group.getComponent().getClassName());
        assertTrue(group.getBooleanExtra("is_from_newhouse", false));
        Intent calculator = started(a, a.findViewById(R.id.btn_calculator));
        assertEquals(HouseWebViewCommonActivity.class.getName(), calculator.getComponent().getClassName());
        assertEquals(CityManager.getInstance().getCalculatorUrl(), calculator.getStringExtra("house_param_url"));
        assertTrue(calculator.getBooleanExtra("house_param_init_type", false));
        DLTitleBar titleBar = (DLTitleBar) a.findViewById(R.id.new_house_title_bar);
        Intent search = started(a, titleBar.getBtnRefresh());
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("is_from_newhouse", false));
    }

    @Test
    public void scrollingAndTheFooterPageToTheLastPage() {
        NewHouseActivity a = open(4);
        assertEquals(4, names(a).size());
        assertEquals(View.INVISIBLE, a.searchConditionBar.getVisibility());
        a.listView.scrollListBy(5000);
        assertEquals(View.VISIBLE, a.searchConditionBar.getVisibility());
        awaitHttp();
        assertEquals(8, names(a).size());
        footer(a).performClick();
        awaitHttp();
        assertEquals(10, names(a).size());
        assertEquals("黄村兴创", names(a).get(9));
        assertEquals("已显示全部", footer(a).getText().toString());
    }

    /** Opens the screen in Beijing, the city the home card saved, with pageSize houses a page. */
    private static NewHouseActivity open(int pageSize) {
        HistoryStore.saveCurrentCity(CityManager.getInstance().getCityById("1"));
        ActivityController<NewHouseActivity> c = Robolectric.buildActivity(NewHouseActivity.class, new Intent());
        try {
            Field field = NewHouseActivity.class.getDeclaredField("pageSize");
            field.setAccessible(true);
            field.setInt(c.get(), pageSize);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        NewHouseActivity a = c.setup().get();
        awaitHttp();
        return a;
    }

    private static List<String> names(NewHouseActivity a) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < a.adapter.getCount(); i++) {
            View row = a.adapter.getView(i, null, a.listView);
            names.add(((TextView) row.findViewById(R.id.txt_house_name)).getText().toString());
        }
        return names;
    }

    private static String text(NewHouseActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a row of the open filter chooser. */
    private static void choose(int listId, int position) {
        ((ListView) ShadowDialog.getLatestDialog().findViewById(listId)).performItemClick(null, position, position);
        awaitHttp();
    }

    private static TextView footer(NewHouseActivity a) {
        ListAdapter adapter = a.listView.getAdapter();
        return (TextView) ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, a.listView)).getChildAt(0);
    }

    private static Intent started(NewHouseActivity a, View button) {
        button.performClick();
        return shadowOf(a).getNextStartedActivity();
    }
}
