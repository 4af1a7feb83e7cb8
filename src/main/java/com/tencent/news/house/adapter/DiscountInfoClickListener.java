/*
 * Handles the discount-info button of one row. It records a custom event tagged with the adapter's
 * city channel and name, then passes the row position to DiscountAdapter.notifyPosition, which
 * forwards it to the handler.
 */
package com.tencent.news.house.adapter;

import android.view.View;

import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.copy.PropertiesSafeWrapper;

import java.util.Properties;

class DiscountInfoClickListener implements View.OnClickListener {
	final DiscountAdapter adapter;
	/**
	 * Fixed when the row is bound; getView builds a new listener on every bind.
	 */
	final int position;

	DiscountInfoClickListener(DiscountAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Properties p = new PropertiesSafeWrapper();
		p.setProperty("city", adapter.city.getChannel());
		p.setProperty("cityname",adapter.city.getCityname());
		DLBoss.trackCustomEvent(Application.getInstance(), "qqhouse_discount_getdiscount_clicknum", p);

		adapter.notifyPosition(position);
	}
}
