/*
 * Opens HouseDetailActivity for one discounted house when its row is tapped, passing the house's
 * murl and hid as the "house_url" and "house_id" extras; the adapter supplies the activity that
 * starts it.
 */
package com.tencent.news.house.adapter;

import android.content.Intent;
import android.view.View;

import com.tencent.news.house.model.DiscountHouse;
import com.tencent.news.house.ui.HouseDetailActivity;

class DetailClickListener implements View.OnClickListener {
	final DiscountAdapter adapter;
	final DiscountHouse house;

	DetailClickListener(DiscountAdapter adapter, DiscountHouse house) {
		this.adapter = adapter;
		this.house = house;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, HouseDetailActivity.class);
		intent.putExtra("house_url", house.getMurl());
		intent.putExtra("house_id", house.getHid());
		adapter.activity.startActivity(intent);
	}
}
