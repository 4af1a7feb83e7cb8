/*
 * Robolectric tests for the group list screen, run against the fake server from HouseTestSupport.
 * Every test opens the screen through open(), which makes city "1" current and sets
 * is_from_newhouse. It then calls awaitHttp() so the server's list is bound before any row is
 * read. row() builds a row straight from the list adapter, so assertions see the data even when
 * nothing has been laid out. The tests cover the cached list, a null house entry, sign-up while
 * signed out and signed in, and opening a house.
 */
package com.tencent.news.house.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.account.DLUserInfoUtils;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.image.DLImageView;
import com.tencent.news.dynamicload.exportView.ptr.DLPullToRefreshFrameLayout;
import com.tencent.news.house.HouseTestSupport;
import com.tencent.news.house.R;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.manager.RouteSignUpBroadcastManager;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.manager2.HistoryStore;
import com.tencent.news.house.model.NameAndMobile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GroupActivityTest extends HouseTestSupport {

    /**
     * The city is saved before the activity is built so the screen starts in city 1; setup() runs
     * the full start-up cycle, and the request it sends stays pending until the caller runs
     * awaitHttp().
     */
    private static GroupActivity open() {
        HistoryStore.saveCurrentCity(CityManager.getInstance().getCityById("1"));
        return Robolectric.buildActivity(GroupActivity.class, new Intent(Application.getInstance(), GroupActivity.class)
                .putExtra("is_from_newhouse", true)).setup().get();
    }

    /**
     * getView with a null convertView inflates a fresh row from the adapter's current data, so
     * each call reflects the latest response; the list lives inside the pull-to-refresh layout,
     * not directly under the id.
     */
    private static View row(GroupActivity activity, int position) {
        ListView list = ((DLPullToRefreshFrameLayout) activity.findViewById(R.id.group_list)).getPullToRefreshListView();
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The first open fills the cache from the server; the hosts property then sends the API host
     * to an address the second open cannot reach, so everything asserted afterwards must come from
     * the cache.
     */
    @Test
    public void showsTheCityGroupsWithTheirNumberedHousesAndCachesThem() {
        open();
        awaitHttp();
        // a second visit that cannot reach the server shows the cached list
        System.setProperty("house.hosts", "api.homes.example=127.0.0.1:1");
        GroupActivity activity = open();
        awaitHttp();
        View open = row(activity, 0);
        assertEquals("朝阳望京看房团", text(open, R.id.txt_name));
        ViewGroup houses = (ViewGroup) open.findViewById(R.id.house_container);
        assertEquals(2, houses.getChildCount());
        assertEquals("1.", text(houses.getChildAt(0), R.id.txt_idx));
        assertEquals("望京金茂府", text(houses.getChildAt(0), R.id.txt_house_name));
        // The static map URL carries a numbered marker at the house's coordinates, label 2 at
        // 40.001,116.406 here.
        assertTrue(((DLImageView) open.findViewById(R.id.img_map)).getUrl().contains("label:2|40.001,116.406"));
        View closed = row(activity, 1);
        // A group whose sign-up has closed hides its button and shows the ended text in its place.
        assertEquals(View.GONE, closed.findViewById(R.id.btn_signup).getVisibility());
        assertEquals("报名结束", text(closed, R.id.txt_already_signup));
        // The third group's second house shows the soon-open string in its unit field instead of a
        // unit.
        View soon = ((ViewGroup) row(activity, 2).findViewById(R.id.house_container)).getChildAt(1);
        assertEquals(activity.getString(R.string.new_house_soon_open), text(soon, R.id.txt_house_unit));
    }

    /**
     * The response is handed straight to onHttpRecvOK with the list's tag "kft_list", bypassing
     * the server, and its first house entry is null. The null still takes a slot: the map marker
     * for the real house is labelled 2, its child view is second, tapping the first child starts
     * nothing, and tapping the second opens house 1001.
     */
    @Test
    public void aGroupWithAnEmptyHouseEntryStillShowsItsMapAndOtherHouses() {
        GroupActivity activity = open();
        awaitHttp();
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setTag("kft_list");
        activity.onHttpRecvOK(request, "{\"retcode\":0,\"routes\":[{\"rid\":\"50109\",\"name\":\"望京看房团\",\"houses\":"
                + "[null,{\"id\":\"1001\",\"name\":\"望京金茂府\",\"lat\":\"40.001\",\"lng\":\"116.406\"}]}]}");
        View group = row(activity, 0);
        assertTrue(((DLImageView) group.findViewById(R.id.img_map)).getUrl().contains("label:2|40.001,116.406"));
        ViewGroup houses = (ViewGroup) group.findViewById(R.id.house_container);
        houses.getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        houses.getChildAt(1).performClick();
        assertEquals("1001", shadowOf(activity).getNextStartedActivity().getStringExtra("house_id"));
    }

    @Test
    public void signUpShowsTheGroupAsSignedUpAndBroadcasts() {
        // Filled by the receiver with the group id of each sign-up success broadcast, in order of
        // arrival.
        final List<String> received = new ArrayList<String>();
        // Registered before the screen opens so no broadcast from the sign-ups below is missed.
        LocalBroadcastManager.getInstance(Application.getInstance()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra(RouteSignUpBroadcastManager.GROUP_ID_KEY));
            }
        }, new IntentFilter(RouteSignUpBroadcastManager.ACTION_GROUP_SIGNUP_SUCCESS));
        GroupActivity activity = open();
        awaitHttp();
        // signed out: the sign-up screen first, then the mobile sign-up with the pair it saved
        row(activity, 0).findViewById(R.id.btn_signup).performClick();
        Intent signUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseSignUpActivity.class.getName(), signUp.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing sign_up_status extra fails this check instead of
        // passing.
        assertEquals(2, signUp.getIntExtra("sign_up_status", 0));
        NameAndMobile pair = new NameAndMobile();
        pair.setName("王五");
        pair.setMobile("13700137007");
        // Saved before the result is delivered because the result intent is null; the submitted
        // mobile must therefore come from HistoryStore.
        HistoryStore.saveNameAndMobile(pair);
        shadowOf(activity).receiveResult(signUp, Activity.RESULT_OK, null);
        awaitHttp();
        // The last entry of the server's sign-up log is the request just sent.
        Map<String, String> record = server.signUps().get(server.signUps().size() - 1);
        // String concatenation renders an absent value as "null", so this also proves no uin was
        // sent while signed out.
        assertEquals("50101 13700137007 null", record.get("id") + " " + record.get("mobile") + " " + record.get("uin"));
        assertEquals("[50101]", received.toString());
        assertEquals("已报名", text(row(activity, 0), R.id.txt_already_signup));
        // signed in: submits at once
        DLUserInfoUtils.setSignedInUser("10001");
        row(activity, 2).findViewById(R.id.btn_signup).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        awaitHttp();
        record = server.signUps().get(server.signUps().size() - 1);
        assertEquals("50301 10001", record.get("id") + " " + record.get("uin"));
        assertEquals("[50101, 50301]", received.toString());
        assertEquals("已报名", text(row(activity, 2), R.id.txt_already_signup));
    }

    /**
     * Tapping the first group's second house starts HouseDetailActivity with that house's page URL
     * and id 1003.
     */
    @Test
    public void houseTapOpensItsDetailPage() {
        GroupActivity activity = open();
        awaitHttp();
        ((ViewGroup) row(activity, 0).findViewById(R.id.house_container)).getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://m.homes.example/house/1003.html", detail.getStringExtra("house_url"));
        assertEquals("1003", detail.getStringExtra("house_id"));
    }
}
