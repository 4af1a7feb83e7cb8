package com.tencent.news.house.view;

import android.content.Intent;
import android.view.View;

import com.tencent.news.house.ui.EsfActivity;

/**
 * Second-hand button: opens the second-hand list.
 */
public class SecondClickListener implements View.OnClickListener {
	private final HouseNaviView naviView;
	private final long localTimestamp;
	private final long timestamp;

	public SecondClickListener(HouseNaviView naviView, long localTimestamp, long timestamp) {
		this.naviView = naviView;
		this.localTimestamp = localTimestamp;
		this.timestamp = timestamp;
	}

	@Override
	public void onClick(View v) {
		// The server's timestamp counts as seen from now on, so the red dot stays off.
		if (localTimestamp < timestamp) {
			naviView.saveTimestamp("sp_house_second", timestamp);
		}
		((HouseHomeButton) v).setRedNumber(0);
		if (!naviView.trackClick("second")) {
			Intent intent = new Intent(naviView.context, EsfActivity.class);
			intent.putExtra("param_into_where", "esflist");
			naviView.context.startActivity(intent);
		}
	}
}
