package com.tencent.news.house.view;

import android.view.View;

/**
 * News button: the news are the host's channel that shows this card, so it opens no screen.
 */
public class NewsClickListener implements View.OnClickListener {
	private final HouseNaviView naviView;
	private final long localTimestamp;
	private final long timestamp;

	public NewsClickListener(HouseNaviView naviView, long localTimestamp, long timestamp) {
		this.naviView = naviView;
		this.localTimestamp = localTimestamp;
		this.timestamp = timestamp;
	}

	@Override
	public void onClick(View v) {
		// The server's timestamp counts as seen from now on, so the red dot stays off.
		if (localTimestamp < timestamp) {
			naviView.saveTimestamp("sp_house_news", timestamp);
		}
		((HouseHomeButton) v).setRedNumber(0);
		naviView.trackClick("news");
	}
}
