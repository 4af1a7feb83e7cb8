// Stand-in for the host's base of JavaScript bridges: keeps the WebView the bridge serves.
package com.tencent.news.dynamicload.bridge.webview;

import android.webkit.WebView;

public class DLScriptInterface {
    protected final WebView mWebView;

    public DLScriptInterface(WebView webView) {
        this.mWebView = webView;
    }
}
