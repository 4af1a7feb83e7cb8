/*
 * Uses the "first" key. onClick sets the new-house first-click flag before the shared timestamp,
 * red dot and navigation handling run, so the flag is set even when trackClick sends the tap
 * elsewhere.
 */
package com.tencent.news.house.view;

import android.content.Intent;
import android.view.View;

import com.tencent.news.house.ui.NewHouseActivity;

/**
 * New-house button: opens the new-house list. Its red dot also waits for the first click.
 */
public class FirstClickListener extends HomeButtonClickListener {

	public FirstClickListener(HouseNaviView naviView, long localTimestamp, long timestamp) {
		super(naviView, "first", localTimestamp, timestamp);
	}

	@Override
	public void onClick(View v) {
		naviView.setNewHouseFirstClicked(true);
		super.onClick(v);
	}

	@Override
	Intent pageIntent() {
		return new Intent(naviView.context, NewHouseActivity.class);
	}
}
