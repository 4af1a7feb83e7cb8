/*
 * Drives DiscountActivity against the server for a given city. It covers the first page and its
 * paging footer, a recycled row fed an item without a cover, the sign-up flow for signed-out and
 * signed-in users, and the phone dialog for rows with and without a number.
 */
package com.tencent.news.house.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.account.DLUserInfoUtils;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.image.DLImageView;
import com.tencent.news.house.HouseTestSupport;
import com.tencent.news.house.R;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.manager2.HistoryStore;
import com.tencent.news.house.model.NameAndMobile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DiscountActivityTest extends HouseTestSupport {
    /**
     * The activity under test, replaced by each start call.
     */
    private DiscountActivity activity;

    /** Started as CityListActivity starts it once a city is chosen. */
    private ListView start(String cityId) {
        // The city is saved before launch, since the activity reads the current city rather than
        // an intent extra.
        HistoryStore.saveCurrentCity(CityManager.getInstance().getCityById(cityId));
        activity = Robolectric.buildActivity(DiscountActivity.class, new Intent()).setup().get();
        // Drained so the first page is already in the list when start returns.
        awaitHttp();
        // The activity's pull-refresh list, returned for the checks.
        return activity.pullRefreshLayout;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String footer(ListView list) {
        // The last adapter item is the footer; its first child holds the status text.
        View foot = list.getAdapter().getView(list.getCount() - 1, null, list);
        return ((TextView) ((ViewGroup) foot).getChildAt(0)).getText().toString();
    }

    private List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        // Stops one short of the count to leave out the footer.
        for (int i = 0; i < list.getCount() - 1; i++) {
            names.add(text(list.getAdapter().getView(i, null, list), R.id.txt_discount_house));
        }
        return names;
    }

    private void scrollToEnd(ListView list) {
        // Twenty scrolls by a full height each move well past the end, which triggers the next
        // page load.
        for (int i = 0; i < 20; i++) {
            list.scrollListBy(list.getHeight());
        }
        awaitHttp();
    }

    private void click(int row, int id) {
        // Uses a child of the list as laid out, so row 0 is the first visible row.
        activity.pullRefreshLayout.getChildAt(row).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsCityDiscountsAndAppendsTheNextPageAtTheEnd() {
        ListView list = start("2");
        // The second child of the state layout is hidden once data is shown.
        assertEquals(View.GONE, activity.stateLayout.getChildAt(1).getVisibility());
        assertEquals("香蜜湖壹号", text(list.getChildAt(0), R.id.txt_discount_house));
        assertEquals("优惠：认筹享95折", text(list.getChildAt(0), R.id.txt_discount_info));
        // The first page holds 10 houses.
        assertEquals(10, names(list).size());
        // While more may follow, the footer reads as loading.
        assertEquals("正在加载…", footer(list));
        scrollToEnd(list);
        // The next page brings the count to 13 distinct names.
        assertEquals(13, new HashSet<String>(names(list)).size());
        scrollToEnd(list);
        // A further scroll finds no more: the footer says everything is shown.
        assertEquals("已显示全部", footer(list));
        // Still 13 rows, so nothing was appended twice.
        assertEquals(13, names(list).size());
    }

    @Test
    public void aRowWithoutCoverDropsTheRecycledPictureAndAnUndashedEndTimeShows() {
        ListView list = start("3");
        // A row built for city 3's first item, to be reused as the convert view below.
        View row = list.getAdapter().getView(0, null, list);
        DLHttpDataRequest page = new DLHttpDataRequest();
        // The tag routes the answer to the page-list handler.
        page.setTag("get_discount_list");
        activity.onHttpRecvOK(page, "{\"retcode\":0,\"data\":[{\"hid\":3009,\"name\":\"无图楼盘\",\"cover\":\"\","
                + "\"discountendtime\":\"2027/01/31\"}]}");
        // Reusing the row checks that the old cover URL is cleared.
        View recycled = list.getAdapter().getView(1, row, list);
        assertEquals("无图楼盘", text(recycled, R.id.txt_discount_house));
        // An empty cover leaves the image URL empty.
        assertEquals("", ((DLImageView) recycled.findViewById(R.id.discout_house_pic)).getUrl());
        // An end time without dashes is shown as given, after the label.
        assertEquals("结束日期:2027/01/31", text(recycled, R.id.txt_discount_end_time));
    }

    @Test
    public void signsUpWithTheSignUpScreensPairThenRepeatIsRefused() {
        start("1");
        // Signed out, the sign-up button opens the sign-up screen.
        click(0, R.id.button_discount_info);
        Intent signUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseSignUpActivity.class.getName(), signUp.getComponent().getClassName());
        // Status 1 is passed to the sign-up screen.
        assertEquals(1, signUp.getIntExtra("sign_up_status", 0));
        NameAndMobile pair = new NameAndMobile();
        pair.setName("赵六");
        pair.setMobile("13700137006");
        // Saved as the sign-up screen would save it before returning.
        HistoryStore.saveNameAndMobile(pair);
        // An OK result makes the activity send the sign-up with the saved pair.
        shadowOf(activity).receiveResult(signUp, Activity.RESULT_OK, null);
        awaitHttp();
        assertEquals(activity.getString(R.string.signup_discount_success), ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> signUps = server.signUps();
        Map<String, String> last = signUps.get(signUps.size() - 1);
        // The server recorded the kind, house id 1001 and the mobile that was sent.
        assertEquals("discount 1001 13700137006", last.get("kind") + " " + last.get("id") + " " + last.get("mobile"));

        DLUserInfoUtils.setSignedInUser("10001");
        click(0, R.id.button_discount_info);
        // Signed in, no sign-up screen is opened; the request goes out directly.
        assertNull(shadowOf(activity).getNextStartedActivity());
        awaitHttp();
        assertEquals(activity.getString(R.string.signup_discount_repeat), ShadowToast.getTextOfLatestToast());
        // A repeated sign-up adds no new record on the server.
        assertEquals(signUps.size(), server.signUps().size());
    }

    @Test
    public void noDataPhoneGetsNoCallButton() {
        start("1");
        click(0, R.id.button_tel);
        // A row with a phone number gets a call button in the dialog.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive).getVisibility());

        start("3");
        click(0, R.id.button_tel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // City 3's first row has no number, so only the negative button stays.
        assertEquals(View.GONE, dialog.findViewById(R.id.alert_dialog_positive).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.alert_dialog_negative).getVisibility());
    }
}
