// Stand-in for the host's WebView exported to plug-ins: a plain Android WebView.
package com.tencent.news.dynamicload.exportView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PluginWebView extends WebView {

    public PluginWebView(Context context) {
        super(context);
    }

    public PluginWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
