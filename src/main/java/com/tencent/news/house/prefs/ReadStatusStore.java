/*
 * Records which URLs have been read as boolean flags keyed by the URL, in a preferences file of
 * their own. An unseen URL reads as false, and no method here clears a mark.
 */
package com.tencent.news.house.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.news.house.copy.Application;

public class ReadStatusStore {
    public static void markRead(String url) {
        SharedPreferences sp = Application.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(url, true);
        applyEditor(editor);
    }

    public static boolean isRead(String url) {
        SharedPreferences sp = Application.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(url, false);
    }

    /**
     * apply writes asynchronously, so isRead sees a mark at once while the disk copy may lag.
     */
    private static void applyEditor(SharedPreferences.Editor editor) {
        editor.apply();
    }

    private static final String SP_NAME = "sp_house_had_read";
}
