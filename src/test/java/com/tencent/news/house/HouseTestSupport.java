package com.tencent.news.house;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.account.DLUserInfoUtils;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.manager2.AdBannerManager;
import com.tencent.news.house.manager2.CityManager;

import homes.server.HouseDataServer;
import host.HouseHost;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;

/**
 * Base of the Robolectric tests: the house server's replacement on loopback, and the host's part
 * (location Beijing, city list handed over, nobody signed in) done afresh for every test.
 */
public abstract class HouseTestSupport {
    protected static HouseDataServer server;

    @Before
    public void setUpHost() throws Exception {
        if (server == null) {
            server = HouseDataServer.start();
        }
        System.setProperty("house.hosts", server.hosts());
        Field instance = CityManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        DLPluginHelper.init(Application.getInstance());
        DLPluginHelper.setLocation("beijing_beijing", "39.9", "116.4");
        DLUserInfoUtils.setSignedInUser(null);
        AdBannerManager.setLoader(null);
        HouseHost.handOverCityList();
    }

    @After
    public void settle() {
        DLPluginHelper.awaitIdle(15000);
    }

    /** Lets every HTTP request finish and its answer, and what it starts, run on the main thread. */
    protected static void awaitHttp() {
        for (int i = 0; i < 5; i++) {
            DLPluginHelper.awaitIdle(15000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
