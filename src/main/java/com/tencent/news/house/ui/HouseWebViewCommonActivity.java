/*
 * Builds on the base web screen. onCreate attaches TitleWebChromeClient with the web_progress bar
 * and can show a refresh button. It then loads the page from getStartUrl, which subclasses
 * override to read another extra.
 */
package com.tencent.news.house.ui;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.tencent.news.house.R;

/**
 * A web page whose title bar shows the page's own title. With house_param_init_type the right
 * button starts as a refresh button that loads the first page again.
 */
public class HouseWebViewCommonActivity extends HouseWebViewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.setWebChromeClient(new TitleWebChromeClient(this, (ProgressBar) findViewById(R.id.web_progress)));
        // Set before the page loads. A later showRightButton from the page replaces this listener.
        if (getIntent().getBooleanExtra("house_param_init_type", false)) {
            webTitleBar.showBtnRefresh();
            webTitleBar.setRightBtnOnClickListener(new RefreshClickListener(this));
        }
        loadStartUrl(getStartUrl());
    }

    String getStartUrl() {
        return getIntent().getStringExtra("house_param_url");
    }
}
