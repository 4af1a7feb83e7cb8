package com.tencent.news.house.manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.news.dynamicload.bridge.account.DLUserInfoUtils;
import com.tencent.news.house.HouseTestSupport;
import com.tencent.news.house.api.HouseJsonParser;
import com.tencent.news.house.model.City;
import com.tencent.news.house.model.NameAndMobile;
import com.tencent.news.house.prefs.HouseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoresTest extends HouseTestSupport {

    @Test
    public void historyStoreKeepsWhatWasSavedAndNullOtherwise() {
        assertNull(HistoryStore.getCurrentCity());
        assertNull(HistoryStore.getCitySearchConfig("1"));
        City city = CityManager.getInstance().getCityById("3");
        assertTrue(HistoryStore.saveCurrentCity(city));
        assertEquals("杭州", HistoryStore.getCurrentCity().getCityname());
        assertEquals(5, HistoryStore.getCityList().getData().getCities().size());
    }

    @Test
    public void iconListDecidesTheSecondHandCity() {
        HouseConfig.saveIconList("3", HouseJsonParser.parseHouseIconList(
                "{\"retcode\":0,\"data\":[{\"key\":\"second\",\"available\":\"0\",\"timestamp\":5}]}"));
        HouseConfig.saveIconList("1", HouseJsonParser.parseHouseIconList(
                "{\"retcode\":0,\"data\":[{\"key\":\"second\",\"available\":\"1\",\"timestamp\":5}]}"));
        assertFalse(PageTracker.hasSecondHandIcon(CityManager.getInstance().getCityById("3")));
        assertTrue(PageTracker.hasSecondHandIcon(CityManager.getInstance().getCityById("1")));
        assertFalse(PageTracker.hasSecondHandIcon(CityManager.getInstance().getCityById("2")));
        assertEquals(0, HouseConfig.getLong2("never_saved"));
    }

    @Test
    public void userInfoIsFetchedForTheSignedInUserOnly() {
        UserInfoFetcher.getInstance().fetchUserInfo();
        awaitHttp();
        assertEquals("", HistoryStore.getNameAndMobile().getMobile());
        DLUserInfoUtils.setSignedInUser("10001");
        UserInfoFetcher.getInstance().fetchUserInfo();
        awaitHttp();
        NameAndMobile saved = HistoryStore.getNameAndMobile();
        assertEquals("张三", saved.getName());
        assertEquals("13800138001", saved.getMobile());
    }
}
