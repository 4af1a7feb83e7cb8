/*
 * Lets the base Handler process each message first, then passes it to the web-view activity's
 * onHandleMessage, which holds the message logic.
 */
package com.tencent.news.house.ui;

import android.os.Handler;
import android.os.Message;

class WebViewBaseHandler extends Handler {
    final HouseWebViewBaseActivity activity;

    WebViewBaseHandler(HouseWebViewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.onHandleMessage(msg);
    }
}
