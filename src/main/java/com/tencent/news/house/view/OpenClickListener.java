package com.tencent.news.house.view;

import android.content.Intent;
import android.view.View;

import com.tencent.news.house.ui.SearchResultActivity;

/**
 * Latest-openings button: opens the results of houses that open this month.
 */
public class OpenClickListener implements View.OnClickListener {
	private final HouseNaviView naviView;
	private final long localTimestamp;
	private final long timestamp;

	public OpenClickListener(HouseNaviView naviView, long localTimestamp, long timestamp) {
		this.naviView = naviView;
		this.localTimestamp = localTimestamp;
		this.timestamp = timestamp;
	}

	@Override
	public void onClick(View v) {
		// The server's timestamp counts as seen from now on, so the red dot stays off.
		if (localTimestamp < timestamp) {
			naviView.saveTimestamp("sp_house_open", timestamp);
		}
		((HouseHomeButton) v).setRedNumber(0);
		if (!naviView.trackClick("open")) {
			Intent intent = new Intent(naviView.context, SearchResultActivity.class);
			intent.putExtra("this_month_open", true);
			intent.putExtra("is_newopen_from_home", true);
			naviView.context.startActivity(intent);
		}
	}
}
