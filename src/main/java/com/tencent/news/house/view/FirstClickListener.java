package com.tencent.news.house.view;

import android.content.Intent;
import android.view.View;

import com.tencent.news.house.ui.NewHouseActivity;

/**
 * New-house button: opens the new-house list. Its red dot also waits for the first click.
 */
public class FirstClickListener implements View.OnClickListener {
	private final HouseNaviView naviView;
	private final long localTimestamp;
	private final long timestamp;

	public FirstClickListener(HouseNaviView naviView, long localTimestamp, long timestamp) {
		this.naviView = naviView;
		this.localTimestamp = localTimestamp;
		this.timestamp = timestamp;
	}

	@Override
	public void onClick(View v) {
		// The server's timestamp counts as seen from now on, so the red dot stays off.
		if (localTimestamp < timestamp) {
			naviView.saveTimestamp("sp_house_first", timestamp);
		}
		naviView.setNewHouseFirstClicked(true);
		((HouseHomeButton) v).setRedNumber(0);
		if (!naviView.trackClick("first")) {
			naviView.context.startActivity(new Intent(naviView.context, NewHouseActivity.class));
		}
	}
}
