/*
 * Mirrors WebView load progress (0–100) on a ProgressBar: the bar is shown and updated below 100
 * and hidden when progress reaches exactly 100. Any later value below 100, e.g. 10 when a new load
 * starts, shows the bar again.
 */
package com.tencent.news.house.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Webview ChromeClient  加载url 进度设置
 */
public class ProgressChromeClient extends WebChromeClient {

	private ProgressBar progressBar;

	public ProgressChromeClient(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress == 100) {
			progressBar.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
		progressBar.setProgress(newProgress);
	}

}
