/*
 * Home button of kind news; it passes both timestamps to the base unchanged and gives the base no
 * page intent.
 */
package com.tencent.news.house.view;

import android.content.Intent;

/**
 * News button: the news are the host's channel that shows this card, so it opens no screen.
 */
public class NewsClickListener extends HomeButtonClickListener {

	public NewsClickListener(HouseNaviView naviView, long localTimestamp, long timestamp) {
		// The kind string matches the first of HouseChannelContentView's icon keys.
		super(naviView, "news", localTimestamp, timestamp);
	}

	@Override
	Intent pageIntent() {
		return null;
	}
}
