/*
 * Sets up the web screen after the base class has built webView and webTitleBar: it attaches the
 * pull-down header, a progress client, the title and the right button, then picks a start URL and
 * loads it. The URL is the rent search when param_into_where is rentsearch, the list when it is
 * esflist, and the second-hand search otherwise. A non-empty search_url overrides all three.
 */
package com.tencent.news.house.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tencent.news.house.R;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.view.EsfWebView;
import com.tencent.news.house.view.HouseWebTitleBar;
import com.tencent.news.house.web.ProgressChromeClient;

/**
 * Second-hand and rent pages (param_into_where esflist, esfsearch or rentsearch), or the
 * search_url a suggestion gives. The title bar rides on the page's pull-down header, and its right
 * button opens the second-hand or rent search.
 */
public class EsfActivity extends HouseWebViewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes webView is an EsfWebView.
        EsfWebView esfWebView = (EsfWebView) webView;
        esfWebView.setPulldownView((LinearLayout) findViewById(R.id.esf_pulldown));
        esfWebView.setPulldownViewHeight(getResources().getDimensionPixelSize(R.dimen.esf_pulldown_height));
        webView.setWebChromeClient(new ProgressChromeClient((ProgressBar) findViewById(R.id.web_progress)));
        // Any other value, a missing extra included, counts as second-hand for the title and the
        // right button.
        boolean rent = "rentsearch".equals(getIntent().getStringExtra("param_into_where"));
        webTitleBar.setWebTitleText(rent ? R.string.esf_rent_title : R.string.esf_title);
        webTitleBar.setRightBtnType(rent ? HouseWebTitleBar.RIGHT_TYPE.RECENT_SEARCH : HouseWebTitleBar.RIGHT_TYPE.ESF_SEARCH);
        String url = getIntent().getStringExtra("search_url");
        // Example: param_into_where esfsearch with no search_url falls to the last branch and
        // loads getEsfSearchUrl.
        if (TextUtils.isEmpty(url)) {
            if (rent) {
                url = CityManager.getInstance().getRentSearchUrl();
            } else if ("esflist".equals(getIntent().getStringExtra("param_into_where"))) {
                url = CityManager.getInstance().getEsfListUrl();
            } else {
                url = CityManager.getInstance().getEsfSearchUrl();
            }
        }
        loadStartUrl(url);
    }

    @Override
    int getLayoutResId() {
        return R.layout.house_esf_web_view;
    }
}
