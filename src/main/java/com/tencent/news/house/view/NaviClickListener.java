/*
 * Does nothing on a click; the constructor takes the strip and ignores it.
 */
package com.tencent.news.house.view;

import android.view.View;

/**
 * Set on the whole strip: a tap between the buttons stays on the card and opens nothing.
 */
public class NaviClickListener implements View.OnClickListener {

	public NaviClickListener(HouseNaviView naviView) {
	}

	@Override
	public void onClick(View v) {
	}
}
