/*
 * Permission callback that, once granted, builds an intent from the stored action and URI string
 * and starts it on the stored activity; a denial does nothing, and the request code is ignored.
 */
package com.tencent.news.house.manager2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.news.dynamicload.bridge.permission.DLPermissionCallback;

final class IntentPermissionCallback implements DLPermissionCallback {

    final String action;
    final String data;
    final Activity activity;

    IntentPermissionCallback(String action, String data, Activity activity) {
        this.action = action;
        this.data = data;
        this.activity = activity;
    }

    @Override
    public void onPermissionGrant(int requestCode) {
        Intent intent = new Intent(action, Uri.parse(data));
        activity.startActivity(intent);
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }
}
