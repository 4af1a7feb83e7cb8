/*
 * Home button of kind second, whose page is the second-hand screen with an extra naming the list
 * as its entry point.
 */
package com.tencent.news.house.view;

import android.content.Intent;

import com.tencent.news.house.ui.EsfActivity;

/**
 * Second-hand button: opens the second-hand list.
 */
public class SecondClickListener extends HomeButtonClickListener {

	public SecondClickListener(HouseNaviView naviView, long localTimestamp, long timestamp) {
		// The kind is the last of HouseChannelContentView's icon keys.
		super(naviView, "second", localTimestamp, timestamp);
	}

	@Override
	Intent pageIntent() {
		return new Intent(naviView.context, EsfActivity.class).putExtra("param_into_where", "esflist");
	}
}
