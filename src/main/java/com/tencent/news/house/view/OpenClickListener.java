/*
 * Home button of kind open, whose page is the search results narrowed by two boolean extras.
 */
package com.tencent.news.house.view;

import android.content.Intent;

import com.tencent.news.house.ui.SearchResultActivity;

/**
 * Latest-openings button: opens the results of houses that open this month.
 */
public class OpenClickListener extends HomeButtonClickListener {

	public OpenClickListener(HouseNaviView naviView, long localTimestamp, long timestamp) {
		// The kind is the fourth of HouseChannelContentView's icon keys.
		super(naviView, "open", localTimestamp, timestamp);
	}

	@Override
	Intent pageIntent() {
		// Picking a city from the open button ends in an intent with these same two extras, as
		// CityListActivityTest checks.
		return new Intent(naviView.context, SearchResultActivity.class)
				.putExtra("this_month_open", true).putExtra("is_newopen_from_home", true);
	}
}
