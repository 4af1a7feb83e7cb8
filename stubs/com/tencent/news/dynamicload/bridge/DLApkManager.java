// Stand-in for the host's APK download manager: hands the download URL to the system (ACTION_VIEW).
package com.tencent.news.dynamicload.bridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DLApkManager {

    public static void downloadApk(String url, String packageName, String appName, String version, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app on the device takes the download
        }
    }
}
