/*
 * Static helpers that read display metrics and the Android id through Application.getInstance(),
 * so those methods need Application.onCreate to have run; the Build getters need no Context.
 */
package com.tencent.news.house.copy;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Device facts for the request parameters. Ids that Android no longer hands to apps come back
 * empty; the Android id stands for the device id.
 */
public class DeviceInfo {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Scales by the screen density and truncates: 10 dp at density 1.5 gives 15 px, and 3 dp gives
     * 4.5, so 4.
     */
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getDisplayMetrics(Application.getInstance()));
    }

    public static int getScreenWidth() {
        return getDisplayMetrics(Application.getInstance()).widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics(Application.getInstance()).heightPixels;
    }

    public static String getImei() {
        String id = Settings.Secure.getString(Application.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id comes back as an empty string, so callers never get null.
        return id == null ? "" : id;
    }

    public static String getImsi() {
        return "";
    }

    public static String getMacAddress() {
        return "";
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
