/*
 * Robolectric tests that start the house web screens with intent extras and check which URL their
 * WebView last loaded. They also check the page-read mark, the title bar's right button and the
 * share chooser, the download intent, the header that slides away on scroll, and the JavaScript
 * callbacks after alerts. Bridge calls that post to the main thread need
 * ShadowLooper.idleMainLooper() before their effects can be read. ReadStatusStore and the
 * CityManager singleton are read across tests.
 */
package com.tencent.news.house.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Transformation;

import com.tencent.news.house.HouseTestSupport;
import com.tencent.news.house.R;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.prefs.ReadStatusStore;
import com.tencent.news.house.view.HouseWebTitleBar;
import com.tencent.news.house.web.HouseJsBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest extends HouseTestSupport {

    /**
     * Extras come in key/value pairs, so an odd count throws ArrayIndexOutOfBoundsException at
     * extras[i + 1]. For example, start(X, "house_url", url, "house_id", "1001") puts two String
     * extras. setup() takes the activity through create, start, resume and visible before get()
     * returns it.
     */
    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Reads the last URL passed to loadUrl on the screen's webView, taken from its Robolectric
     * shadow; it is null if nothing was loaded yet.
     */
    private static String loaded(HouseWebViewBaseActivity activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    /** Calls the bridge from a thread of its own, as page script does; the page is called back on the main thread. */
    private static String fromBridgeThread(HouseWebViewBaseActivity activity, Runnable call) throws Exception {
        // The URL is captured first so the assertion after join() can prove the bridge call loaded
        // nothing on its own thread.
        String before = loaded(activity);
        Thread thread = new Thread(call);
        thread.start();
        // join() makes sure the call has finished, and so has posted its work, before the main
        // looper is idled.
        thread.join();
        assertEquals(before, loaded(activity));
        // Runs what the bridge posted to the main thread; only after this does the callback URL
        // show up as the last loaded one.
        ShadowLooper.idleMainLooper();
        return loaded(activity);
    }

    @Test
    public void detailLoadsTheHouseAndMarksItRead() {
        String url = "http://m.homes.example/house/1001.html";
        // The house must not be marked read before the screen starts, or the final assertTrue
        // would prove nothing.
        assertFalse(ReadStatusStore.isRead("1001"));
        assertEquals(url, loaded(start(HouseDetailActivity.class, "house_url", url, "house_id", "1001")));
        assertTrue(ReadStatusStore.isRead("1001"));
        // The discount list sends its id as an int.
        Intent intent = new Intent().putExtra("house_url", url).putExtra("house_id", 1003);
        // Only setup() is needed here: the read mark is checked through ReadStatusStore, not
        // through the activity. The int 1003 must still be stored under the string key "1003".
        Robolectric.buildActivity(HouseDetailActivity.class, intent).setup();
        assertTrue(ReadStatusStore.isRead("1003"));
    }

    @Test
    public void calculatorLoadsItsUrl() {
        String url = CityManager.getInstance().getCalculatorUrl();
        // The URL comes from CityManager, so the assertion holds for whatever calculator URL the
        // current city gives.
        Intent intent = new Intent().putExtra("house_param_url", url).putExtra("house_param_init_type", true);
        HouseWebViewCommonActivity activity = Robolectric.buildActivity(HouseWebViewCommonActivity.class, intent).setup().get();
        assertEquals(url, loaded(activity));
    }

    @Test
    public void esfPagesLoadTheirUrls() {
        CityManager cities = CityManager.getInstance();
        // The "param_into_where" value picks which CityManager URL the screen loads: "esflist"
        // gives the list URL and "esfsearch" gives the search URL.
        assertEquals(cities.getEsfListUrl(), loaded(start(EsfActivity.class, "param_into_where", "esflist")));
        assertEquals(cities.getEsfSearchUrl(), loaded(start(EsfActivity.class, "param_into_where", "esfsearch")));
        String suggestion = "http://rent.homes.example/bj/xiaoqu/wangjingxiyuan";
        // When "search_url" is given, the screen loads that URL, not the rent search URL. The
        // click below then switches the same activity to the rent search.
        EsfActivity rent = start(EsfActivity.class, "search_url", suggestion, "param_into_where", "rentsearch");
        assertEquals(suggestion, loaded(rent));
        // The rent page's search button opens the rent search.
        assertEquals(HouseWebTitleBar.RIGHT_TYPE.RECENT_SEARCH, rent.webTitleBar.getRightType());
        rent.webTitleBar.getBtnRefresh().performClick();
        assertEquals(cities.getRentSearchUrl(), loaded(rent));
    }

    @Test
    public void esfHeaderStaysHiddenWhenThePageLoads() {
        EsfActivity activity = start(EsfActivity.class, "param_into_where", "esflist");
        // Lets work posted during setup run before the header's position is measured.
        ShadowLooper.idleMainLooper();
        View header = activity.findViewById(R.id.esf_pulldown);
        assertEquals(0, header.getTop());
        // Scrolling the page slides the header away; the animation is run to its end.
        activity.webView.scrollTo(0, header.getHeight());
        Transformation transformation = new Transformation();
        // The first getTransformation call fixes the animation's start time at 0. The call at 1000
        // ms then applies the final state, as long as the animation lasts no more than a second.
        activity.webView.getAnimation().getTransformation(0, transformation);
        activity.webView.getAnimation().getTransformation(1000, transformation);
        // Once finished, the header sits exactly its own height above the top, and the web view
        // has moved up to 0.
        assertEquals(-header.getHeight(), header.getTop());
        assertEquals(0, activity.webView.getTop());
        // Progress 100 stands for the page having finished loading. The assertions after it check
        // that this hides the progress bar and leaves the header and web view where the scroll put
        // them.
        shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 100);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.web_progress).getVisibility());
        assertEquals(-header.getHeight(), header.getTop());
        assertEquals(0, activity.webView.getTop());
    }

    @Test
    public void pageSetsTitleRightButtonAndDownloadThroughTheBridge() {
        HouseDetailActivity activity = start(HouseDetailActivity.class, "house_url", "http://m.homes.example/house/1002.html");
        // "house" is the name under which the screen added the bridge to its WebView. The cast
        // fails if another object was registered under it.
        HouseJsBridge bridge = (HouseJsBridge) shadowOf(activity.webView).getJavascriptInterface("house");
        bridge.setTitle("万科城");
        // The right-button type is passed as its ordinal, an int, as page script would pass it.
        bridge.setRightButtonShow(HouseWebTitleBar.RIGHT_TYPE.HOUSE_DETAIL_SHARE.ordinal());
        // The title and button changes are read only after idling, so any work the bridge posts to
        // the main thread has run.
        ShadowLooper.idleMainLooper();
        ArrayList<View> found = new ArrayList<>();
        // Exactly one view in the title bar may carry the page's title text.
        activity.webTitleBar.findViewsWithText(found, "万科城", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertEquals(HouseWebTitleBar.RIGHT_TYPE.HOUSE_DETAIL_SHARE, activity.webTitleBar.getRightType());
        assertEquals(View.VISIBLE, activity.webTitleBar.getBtnRefresh().getVisibility());
        // After this, the right button, which showed the share type above, is expected to open a
        // share chooser.
        bridge.setShareParams("万科城", "北京新房", "http://m.homes.example/house/1002.html", null);
        activity.webTitleBar.getBtnRefresh().performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("北京新房 http://m.homes.example/house/1002.html", share.getStringExtra(Intent.EXTRA_TEXT));
        bridge.downloadApp("com.homes.app", "看房", "http://dl.homes.example/app.apk");
        // The download is expected as an intent whose data is the APK's URL.
        assertEquals("http://dl.homes.example/app.apk", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void alertsCallThePageBack() throws Exception {
        HouseDetailActivity activity = start(HouseDetailActivity.class, "house_url", "http://m.homes.example/house/1002.html");
        HouseJsBridge bridge = (HouseJsBridge) shadowOf(activity.webView).getJavascriptInterface("house");
        // Each callback reaches the page as a "javascript:" URL naming the given function. With no
        // value the call is done(), and with the int 3 it is done(3).
        assertEquals("javascript:done()", fromBridgeThread(activity, () -> bridge.showAlert("已报名", "done")));
        assertEquals("javascript:done(3)", fromBridgeThread(activity, () -> bridge.showAlert("已报名", "done", 3)));
        // Script hands an object that the bridge can't convert as null.
        assertEquals("javascript:done({})", fromBridgeThread(activity, () -> bridge.showAlert("已报名", "done", (JSONObject) null)));
    }
}
