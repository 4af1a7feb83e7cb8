package com.tencent.news.house.manager2;

import static org.junit.Assert.assertEquals;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.house.HouseTestSupport;
import com.tencent.news.house.prefs.HouseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CityManagerTest extends HouseTestSupport {

    @Test
    public void localLocationPicksItsCity() {
        assertEquals("1", CityManager.getLocalSubChannelInfo().cityid);
    }

    @Test
    public void huidComesFromTheIpAnswer() {
        CityManager.getInstance().requestDataIfMissing();
        awaitHttp();
        assertEquals('H', HouseConfig.getHuid().charAt(0));
    }
}
