// Stand-in for the host's network status service, read from Android's ConnectivityManager.
package com.tencent.news.dynamicload.bridge.netStatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;

import java.util.Locale;

@SuppressWarnings("deprecation")
public class NetStatusManager {
    private static final NetStatusManager INSTANCE = new NetStatusManager();

    public static NetStatusManager getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public boolean isWifi() {
        NetworkInfo info = activeNetwork();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isMobile() {
        NetworkInfo info = activeNetwork();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** The mobile network's generation: 2, 3 or 4, or 0 when unknown. */
    public int getMobileSubType() {
        NetworkInfo info = activeNetwork();
        if (info == null) {
            return 0;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 4;
            default:
                return 0;
        }
    }

    /** The active network's access point name in lower case, or "unknown". */
    public static String getActivityApnType() {
        NetworkInfo info = INSTANCE.activeNetwork();
        String apn = info == null ? null : info.getExtraInfo();
        return apn == null || apn.isEmpty() ? "unknown" : apn.toLowerCase(Locale.ROOT);
    }

    private NetworkInfo activeNetwork() {
        Context context = DLPluginHelper.getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
