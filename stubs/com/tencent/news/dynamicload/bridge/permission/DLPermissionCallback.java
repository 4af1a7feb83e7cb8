// Stand-in for the host's permission answer callback; the int is the request code.
package com.tencent.news.dynamicload.bridge.permission;

public interface DLPermissionCallback {

    void onPermissionGrant(int requestCode);

    void onPermissionDenied(int requestCode);
}
