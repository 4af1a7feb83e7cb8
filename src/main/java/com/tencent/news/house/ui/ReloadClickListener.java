/*
 * Handles a click on the page's reload control by reloading the activity's WebView, or by loading
 * startUrl when nothing has loaded yet.
 */
package com.tencent.news.house.ui;

import android.text.TextUtils;
import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final HouseWebViewBaseActivity activity;

    ReloadClickListener(HouseWebViewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 跳过一次重新加载
        if(activity.ignoreNextReload){
            // The flag is cleared here, so only one click is swallowed each time it is set.
            activity.ignoreNextReload = false;
            return;
        }
        // 如果webview为空状态,则重新加载startUrl
        if (TextUtils.isEmpty(activity.webView.getUrl()) && !TextUtils.isEmpty(activity.startUrl)) {
            activity.webView.loadUrl(activity.startUrl);
        } else {
            activity.webView.reload();
        }
    }
    
}
