package com.tencent.news.house.view;

import android.content.Intent;
import android.view.View;

import com.tencent.news.house.ui.GroupActivity;

/**
 * House-tour group button: opens the group list.
 */
public class GroupClickListener implements View.OnClickListener {
	private final HouseNaviView naviView;
	private final long localTimestamp;
	private final long timestamp;

	public GroupClickListener(HouseNaviView naviView, long localTimestamp, long timestamp) {
		this.naviView = naviView;
		this.localTimestamp = localTimestamp;
		this.timestamp = timestamp;
	}

	@Override
	public void onClick(View v) {
		// The server's timestamp counts as seen from now on, so the red dot stays off.
		if (localTimestamp < timestamp) {
			naviView.saveTimestamp("sp_house_group", timestamp);
		}
		((HouseHomeButton) v).setRedNumber(0);
		if (!naviView.trackClick("group")) {
			naviView.context.startActivity(new Intent(naviView.context, GroupActivity.class));
		}
	}
}
