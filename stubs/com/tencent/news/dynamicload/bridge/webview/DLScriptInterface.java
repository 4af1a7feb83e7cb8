// Stand-in for the host's base of JavaScript bridges: it is given the WebView the bridge serves.
package com.tencent.news.dynamicload.bridge.webview;

import android.webkit.WebView;

public class DLScriptInterface {
    public DLScriptInterface(WebView webView) {
    }
}
