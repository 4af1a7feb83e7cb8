/*
 * Keeps ProgressChromeClient's progress handling and shows each page title, as it arrives, in
 * HouseWebViewCommonActivity's web title bar.
 */
package com.tencent.news.house.ui;

import android.webkit.WebView;
import android.widget.ProgressBar;

import com.tencent.news.house.web.ProgressChromeClient;

class TitleWebChromeClient extends ProgressChromeClient {

    final HouseWebViewCommonActivity activity;

    TitleWebChromeClient(HouseWebViewCommonActivity activity, ProgressBar progressBar) {
        super(progressBar);
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.webTitleBar.setWebTitleText(title);
    }
}
