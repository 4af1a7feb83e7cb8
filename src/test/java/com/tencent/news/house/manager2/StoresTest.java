/*
 * Checks that the user info fetch only stores data when someone is signed in.
 */
package com.tencent.news.house.manager2;

import static org.junit.Assert.assertEquals;

import com.tencent.news.dynamicload.bridge.account.DLUserInfoUtils;
import com.tencent.news.house.HouseTestSupport;
import com.tencent.news.house.model.NameAndMobile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoresTest extends HouseTestSupport {

    @Test
    public void userInfoIsFetchedForTheSignedInUserOnly() {
        // Nobody is signed in yet, so the fetch leaves the stored mobile empty.
        UserInfoFetcher.getInstance().fetchUserInfo();
        awaitHttp();
        assertEquals("", HistoryStore.getNameAndMobile().getMobile());
        // From here on the fetch runs for user 10001.
        DLUserInfoUtils.setSignedInUser("10001");
        UserInfoFetcher.getInstance().fetchUserInfo();
        awaitHttp();
        // The name and mobile from the server's answer are now stored.
        NameAndMobile saved = HistoryStore.getNameAndMobile();
        assertEquals("张三", saved.getName());
        assertEquals("13800138001", saved.getMobile());
    }
}
