/*
 * Supplies the "group" key, which names the saved timestamp and the tracked click, and the
 * GroupActivity intent; everything else is inherited.
 */
package com.tencent.news.house.view;

import android.content.Intent;

import com.tencent.news.house.ui.GroupActivity;

/**
 * House-tour group button: opens the group list.
 */
public class GroupClickListener extends HomeButtonClickListener {

	public GroupClickListener(HouseNaviView naviView, long localTimestamp, long timestamp) {
		super(naviView, "group", localTimestamp, timestamp);
	}

	@Override
	Intent pageIntent() {
		return new Intent(naviView.context, GroupActivity.class);
	}
}
