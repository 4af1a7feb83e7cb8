// Stand-in for the host's base of plug-in screens: an Activity that hands its context to the bridge,
// themes its views once they exist (onPostCreate), and passes permission answers to
// DLPluginHelper.checkPermission's callbacks.
package com.tencent.news.dynamicload.Lib;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;

public class DLBasePluginActivity extends Activity {
    protected Activity mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DLPluginHelper.init(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        applyTheme();
    }

    /** Sets the result this screen gives its caller. */
    public void setPluginResult(int resultCode) {
        setResult(resultCode);
    }

    /** Screens override this to colour their views for the current theme. */
    public void applyTheme() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DLPluginHelper.onRequestPermissionsResult(requestCode, grantResults);
    }
}
