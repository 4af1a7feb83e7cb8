/*
 * Robolectric tests for the keyword search screen in city 1, opened from the new-house list. The
 * same adapter shows both the suggestions for a typed keyword and the saved history. search()
 * types a query, presses search and waits. rows() flattens each row into its name plus whichever
 * type and count fields are visible, and pick() clicks a row and checks the screen it opened.
 * Tests reopen the screen to show that history changes are stored.
 */
package com.tencent.news.house.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.house.HouseTestSupport;
import com.tencent.news.house.R;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.manager2.HistoryStore;
import com.tencent.news.house.model.HistoryKeyword;
import com.tencent.news.house.model.Keyword;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends HouseTestSupport {

    /** Opens the screen from the new-house list, in Beijing. */
    private static SearchActivity open() {
        HistoryStore.saveCurrentCity(CityManager.getInstance().getCityById("1"));
        Intent intent = new Intent().putExtra("is_from_newhouse", true);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static void search(SearchActivity activity, String text) {
        activity.keywordInput.setText(text);
        activity.findViewById(R.id.btn_search_keyword).performClick();
        awaitHttp();
    }

    /** The rows shown, each as its name and its type and count where the row shows them. */
    private static List<String> rows(SearchActivity activity) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < activity.keywordAdapter.getCount(); i++) {
            View row = activity.keywordAdapter.getView(i, null, activity.listView);
            TextView type = row.findViewById(R.id.txt_keyword_type);
            TextView count = row.findViewById(R.id.txt_keyword_num);
            rows.add(((TextView) row.findViewById(R.id.txt_keyword_name)).getText()
                    + (type.getVisibility() == View.VISIBLE ? type.getText().toString() : "")
                    + (count.getVisibility() == View.VISIBLE ? count.getText().toString() : ""));
        }
        return rows;
    }

    private static int visibility(SearchActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static Intent pick(SearchActivity activity, int position, Class<?> screen) {
        // The click is performed with a null view and the position used as id, enough for the
        // screen's item listener.
        activity.listView.performItemClick(null, position, position);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void typedKeywordShowsTheSuggestionsAndAnOpenedOneLeadsTheHistory() {
        SearchActivity activity = open();
        assertEquals(View.VISIBLE, visibility(activity, R.id.search_history_empty));
        search(activity, "望京");
        // The four suggestions are: a new house, a count row for new-house matches, and
        // second-hand and rental entries for the same estate.
        assertEquals(Arrays.asList("望京金茂府--新房", "新房约1条", "望京西园三区--二手房", "望京西园三区--租房"), rows(activity));
        assertEquals(View.GONE, visibility(activity, R.id.search_history_empty));
        assertEquals(View.VISIBLE, visibility(activity, R.id.lv_dim_search));
        assertEquals("http://m.homes.example/house/1001.html",
                pick(activity, 0, HouseDetailActivity.class).getStringExtra("house_url"));
        assertEquals("望京", pick(activity, 1, SearchResultActivity.class).getStringExtra("search_keyword"));
        // Second-hand and rental rows both open EsfActivity, told apart by param_into_where.
        Intent esf = pick(activity, 2, EsfActivity.class);
        assertEquals("http://esf.homes.example/bj/xiaoqu/wangjingxiyuan", esf.getStringExtra("search_url"));
        assertEquals("esfsearch", esf.getStringExtra("param_into_where"));
        assertEquals("rentsearch", pick(activity, 3, EsfActivity.class).getStringExtra("param_into_where"));
        // Opening the new house again moves it to the front of the stored history, so a fresh
        // screen lists it first.
        pick(activity, 0, HouseDetailActivity.class);
        // The rent row replaced the second-hand row of the same name.
        assertEquals(Arrays.asList("望京金茂府--新房", "望京西园三区--租房", "新房约1条"), rows(open()));
    }

    @Test
    public void deleteAndClearEmptyTheHistory() {
        List<Keyword> saved = new ArrayList<>();
        for (String name : new String[] {"望京金茂府", "望京"}) {
            Keyword keyword = new Keyword();
            keyword.setHouseName(name);
            keyword.setHouseType("新房");
            keyword.setHouseUrl("qqnews://house/searchList");
            saved.add(keyword);
        }
        HistoryKeyword history = new HistoryKeyword();
        history.setKeywordList(saved);
        // Two keywords are saved for city "1" before opening, so the screen starts with history
        // rows instead of the empty view.
        HistoryStore.saveHistoryKeyword("1", history);
        SearchActivity activity = open();
        assertEquals(View.GONE, visibility(activity, R.id.search_history_empty));
        // Opening the second row moves it to the front of the stored history, not of the rows shown.
        pick(activity, 1, SearchResultActivity.class);
        // A long press on the clear-history footer offers no delete.
        activity.listView.getOnItemLongClickListener().onItemLongClick(activity.listView, null, 2, 2);
        assertNull(ShadowDialog.getLatestDialog());
        activity.listView.getOnItemLongClickListener().onItemLongClick(activity.listView, null, 0, 0);
        // The first dialog item deletes row 0. The rows shown still have the house first, even
        // though the earlier pick reordered the stored history, so only the plain keyword remains.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals(Arrays.asList("望京--新房"), rows(activity));
        // A fresh screen shows the same single row, so the delete was stored and not just removed
        // from the adapter.
        assertEquals(Arrays.asList("望京--新房"), rows(open()));
        activity.clearHistoryFooter.findViewById(R.id.clearHistory).performClick();
        assertEquals(0, activity.keywordAdapter.getCount());
        assertEquals(View.VISIBLE, visibility(activity, R.id.search_history_empty));
        // Clearing empties both the adapter and the stored history, so a fresh screen also shows
        // the empty view.
        assertEquals(View.VISIBLE, visibility(open(), R.id.search_history_empty));
    }

    @Test
    public void blankKeywordSendsNothing() {
        SearchActivity activity = open();
        search(activity, "望京");
        // A request for a blank query would be answered with no rows.
        search(activity, " \n ");
        // The whitespace-only query counts as blank, so the four rows from the earlier search
        // stay.
        assertEquals(4, activity.keywordAdapter.getCount());
    }
}
