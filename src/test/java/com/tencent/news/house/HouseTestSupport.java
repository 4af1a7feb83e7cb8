/*
 * Base class that prepares the host side before every test and waits for pending requests after
 * it. The server starts once per JVM and is shared by all subclasses. CityManager's singleton is
 * cleared by reflection so each test loads the city list afresh. Helpers read house names from a
 * list, tap a chooser row and drain HTTP.
 */
package com.tencent.news.house;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.account.DLUserInfoUtils;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.manager2.AdBannerManager;
import com.tencent.news.house.manager2.CityManager;

import homes.server.HouseDataServer;
import host.HouseHost;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the Robolectric tests: the house server's replacement on loopback, and the host's part
 * (location Beijing, city list handed over, nobody signed in) done afresh for every test.
 */
public abstract class HouseTestSupport {
    /**
     * Static, so it outlives single tests and subclasses can read what it recorded.
     */
    protected static HouseDataServer server;

    @Before
    public void setUpHost() throws Exception {
        // Started only the first time; later tests reuse the same instance.
        if (server == null) {
            server = HouseDataServer.start();
        }
        // Points the app's requests at the server; it must be set before any request is built.
        System.setProperty("house.hosts", server.hosts());
        // Setting the private instance field to null makes the next getInstance build a new
        // manager, dropping the city list and city from the last test.
        Field instance = CityManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        DLPluginHelper.init(Application.getInstance());
        DLPluginHelper.setLocation("beijing_beijing", "39.9", "116.4");
        // Starts every test signed out; tests sign in themselves when needed.
        DLUserInfoUtils.setSignedInUser(null);
        // No ad loader unless a test sets one.
        AdBannerManager.setLoader(null);
        // Runs last, after location and sign-in state are set.
        HouseHost.handOverCityList();
    }

    @After
    public void settle() {
        // Requests still in flight finish here, so their answers don't land in the next test.
        DLPluginHelper.awaitIdle(15000);
    }

    /** The house names that the rows of a house list show, in order. */
    protected static List<String> houseNames(ListAdapter adapter, ViewGroup list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convert view gives a freshly inflated row each time, so reading one row
            // cannot overwrite another.
            View row = adapter.getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.txt_house_name)).getText().toString());
        }
        return names;
    }

    /** Taps a row of the open filter chooser. */
    protected static void choose(int listId, int position) {
        ((ListView) ShadowDialog.getLatestDialog().findViewById(listId)).performItemClick(null, position, position);
        // The choice usually starts a new search, so its answer is drained before the caller
        // checks the list.
        awaitHttp();
    }

    /** Lets every HTTP request finish and its answer, and what it starts, run on the main thread. */
    protected static void awaitHttp() {
        // Five rounds of waiting on background HTTP and running the main looper, for chains of
        // answers that start further requests.
        for (int i = 0; i < 5; i++) {
            DLPluginHelper.awaitIdle(15000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
