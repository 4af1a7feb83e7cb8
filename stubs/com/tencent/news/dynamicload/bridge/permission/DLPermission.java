// Stand-in for the host's permission features, named by their Android permissions.
package com.tencent.news.dynamicload.bridge.permission;

import android.Manifest;

public class DLPermission {
    public static final String PERMISSION_FEATURE_CALL_PHONE = Manifest.permission.CALL_PHONE;
}
