/*
 * Writes debug and error lines under one tag; String.valueOf and concatenation turn a null message
 * into the text "null" before it reaches Log.
 */
package com.tencent.news.house.copy;

import android.util.Log;

public class HouseLogger {
    private static final String TAG = "house";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String title, String msg) {
        Log.d(TAG, title + " " + msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
