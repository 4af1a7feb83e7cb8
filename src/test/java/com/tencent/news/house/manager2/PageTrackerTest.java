/*
 * Tests PageTracker's helpers alone, without the shared host setup: parameter signing, ip to
 * number and id, and the network type label.
 */
package com.tencent.news.house.manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.news.house.copy.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PageTrackerTest {

    @Test
    public void signatureIgnoresArgumentOrder() {
        // Worked: the arguments are joined in sorted order around the signing key, so swapping
        // them gives the same string.
        String signature = PageTracker.signParams("1700000000", "abc");
        assertEquals(signature, PageTracker.signParams("abc", "1700000000"));
        // 1700000000 sorts before abc, so it comes first in the hashed string.
        assertEquals(PageTracker.sha1("1700000000YOUR_SIGN_KEYabc"), signature);
        // A SHA-1 digest in hex is 40 characters.
        assertEquals(40, signature.length());
        // An empty input gives an empty string, not a digest.
        assertEquals("", PageTracker.sha1(""));
    }

    @Test
    public void idFromIpIsHAndNineDigitsAtMost() {
        // Worked: 1*2^24 + 2*2^16 + 3*2^8 + 4 = 16909060.
        assertEquals(16909060L, PageTracker.ipToLong("1.2.3.4"));
        // Anything but four parts gives 0.
        assertEquals(0L, PageTracker.ipToLong("1.2.3"));
        String id = PageTracker.generateIdFromIp("10.0.0.1");
        // The id is H followed by one to nine digits.
        assertTrue(id, id.matches("H\\d{1,9}"));
    }

    @Test
    public void networkTypeFollowsTheActiveNetwork() {
        // Needed so that getNetworkType has a context to read connectivity from.
        com.tencent.news.dynamicload.bridge.DLPluginHelper.init(Application.getInstance());
        ConnectivityManager cm = (ConnectivityManager) Application.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wifi as the active network gives the label wifi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", PageTracker.getNetworkType());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        // LTE on mobile gives a label starting with 4g_.
        assertTrue(PageTracker.getNetworkType().startsWith("4g_"));
        // No active network gives unknown.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("unknown", PageTracker.getNetworkType());
    }
}
