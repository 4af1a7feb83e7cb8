/*
 * Each subclass passes a key and the two timestamps. onClick saves under "sp_house_" plus the key,
 * clears the button's number, and opens pageIntent only when trackClick returns false.
 */
package com.tencent.news.house.view;

import android.content.Intent;
import android.view.View;

/**
 * A home button's tap: the server's timestamp counts as seen from now on, so the red dot stays
 * off; then the button's page opens, unless trackClick has sent the national city to the city list.
 */
abstract class HomeButtonClickListener implements View.OnClickListener {
	final HouseNaviView naviView;
	private final String key;
	private final long localTimestamp;
	private final long timestamp;

	HomeButtonClickListener(HouseNaviView naviView, String key, long localTimestamp, long timestamp) {
		this.naviView = naviView;
		this.key = key;
		this.localTimestamp = localTimestamp;
		this.timestamp = timestamp;
	}

	@Override
	public void onClick(View v) {
		// Saves only when the server value is newer. Local 100 and server 120 store 120 under
		// sp_house_group, for example; equal values write nothing.
		if (localTimestamp < timestamp) {
			naviView.saveTimestamp("sp_house_" + key, timestamp);
		}
		((HouseHomeButton) v).setRedNumber(0);
		if (!naviView.trackClick(key)) {
			Intent intent = pageIntent();
			if (intent != null) {
				naviView.context.startActivity(intent);
			}
		}
	}

	/** The page the button opens, or null for none. */
	abstract Intent pageIntent();
}
