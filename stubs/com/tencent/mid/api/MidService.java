// Stand-in for the host's device-id service: a stable id for this device, made once and kept in SharedPreferences.
package com.tencent.mid.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MidService {

    public static synchronized String getMid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mid_service", Context.MODE_PRIVATE);
        String mid = prefs.getString("mid", null);
        if (mid == null) {
            mid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("mid", mid).apply();
        }
        return mid;
    }
}
