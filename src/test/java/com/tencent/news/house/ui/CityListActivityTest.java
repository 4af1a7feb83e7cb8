/*
 * Drives CityListActivity the way the home card starts it. It checks the loading state, the row
 * layout with section labels, and the letter bar's touch mapping. It then checks the two choice
 * paths: a new city is saved, broadcast and followed by the tapped page, while the same city just
 * closes the screen.
 */
package com.tencent.news.house.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.house.HouseTestSupport;
import com.tencent.news.house.R;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.manager2.HistoryStore;
import com.tencent.news.house.prefs.HouseConfig;

import host.HouseHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CityListActivityTest extends HouseTestSupport {
    /**
     * Same action HouseChannelContentView registers for.
     */
    private static final String CITY_CHANGE = "com.tencent.news.house.action.CITY_CHANGE";
    private CityListActivity activity;

    /** Started the way the home card starts it, from its button of the given kind. */
    private void start(String from) {
        Intent intent = new Intent().putExtra("is_from_house_home", from);
        // Resumed through setup, so the list is built before the test reads it.
        activity = Robolectric.buildActivity(CityListActivity.class, intent).setup().get();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the name in the adapter's row at the given position. */
    private void choose(int position) {
        // Clicks the name view inside a fresh row, not the row, since that is where the activity
        // listens.
        activity.cityAdapter.getView(position, null, activity.listView).findViewById(R.id.txt_city_name).performClick();
    }

    @Test
    public void listShowsCurrentHotAndLetteredCitiesAndALetterJumpsToItsFirstRow() throws Exception {
        Field instance = CityManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Cleared again here to start with no list, because setUpHost already handed one over.
        instance.set(null, null);
        start("news");
        View loading = activity.findViewById(R.id.view_loading);
        // The loading view shows while no city list exists.
        assertEquals(View.VISIBLE, loading.getVisibility());
        HouseHost.handOverCityList();
        // Handed over twice; the row check below proves the second copy adds no rows.
        HouseHost.handOverCityList();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());
        // No saved city, so the current one is the national city.
        assertEquals("全国", activity.curCityText.getText().toString());
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < activity.cityAdapter.getCount(); i++) {
            View row = activity.cityAdapter.getView(i, null, activity.listView);
            // The index label shows only on the first row of each section.
            if (row.findViewById(R.id.txt_city_index).getVisibility() == View.VISIBLE) {
                rows.append(text(row, R.id.txt_city_index)).append(':');
            }
            rows.append(text(row, R.id.txt_city_name)).append(' ');
        }
        // The hot section comes first, then one section per initial letter.
        assertEquals("热门城市:全国 北京 深圳 B:北京 H:杭州 Q:全国 S:深圳 ", rows.toString());

        // The bar holds 热 B H Q S; a touch on the third letter's glyph, just above its baseline, picks H.
        View bar = activity.letterListView;
        // Drawing first lets the bar lay out its letters before the touch is mapped.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        // Worked: with height 500, 500/5*3 - 5 = 295, inside the third fifth (200 to 300).
        float y = bar.getHeight() / 5 * 3 - 5;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        assertEquals("H", activity.suspendedText.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Hangzhou is adapter row 4; the list is expected to select position 5, one more.
        assertEquals(5, activity.listView.getSelectedItemPosition());

        // Two letters are drawn at a 22nd of the height apart; a touch on the first glyph picks it.
        activity.letterListView.setSections(new String[] {"热", "B"});
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        // Worked: with height 440, 440/22 - 5 = 15, inside the first slot 0 to 20.
        y = bar.getHeight() / 22 - 5;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // The hot letter shows its full section label rather than the single character.
        assertEquals("热门城市", activity.suspendedText.getText().toString());
    }

    @Test
    public void choosingAnotherCitySavesItBroadcastsAndOpensThisMonthsOpenings() {
        start("open");
        // Adapter row 4 is Hangzhou, city id 3.
        choose(4);
        assertEquals("3", HistoryStore.getCurrentCity().getCityid());
        assertEquals("杭州", activity.curCityText.getText().toString());
        // A timestamp is saved under a key made of the button kind and the city id.
        assertTrue(HouseConfig.getLong("sp_house_open3") > 0);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The newest broadcast is the city change that rebuilds the home card.
        assertEquals(CITY_CHANGE, broadcasts.get(broadcasts.size() - 1).getAction());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Coming from the open button, the next screen is the search results with the open extras.
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("this_month_open", false));
        assertTrue(next.getBooleanExtra("is_newopen_from_home", false));
        // The list closes itself after choosing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void choosingTheSameCityOnlyCloses() {
        // Beijing is saved before launch so that it is the current city.
        HistoryStore.saveCurrentCity(CityManager.getInstance().getCityById("1"));
        start("open");
        assertEquals("北京", activity.curCityText.getText().toString());
        // Row 0 is expected to hold the current city here.
        choose(0);
        assertEquals("1", HistoryStore.getCurrentCity().getCityid());
        // No broadcast at all, so the card is not rebuilt.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        // No page is opened either; the screen only finishes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
