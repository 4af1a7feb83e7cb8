/*
 * Supplies the "discounts" key, which names the saved timestamp and the tracked click, and the
 * DiscountActivity intent; the tap handling itself is inherited.
 */
package com.tencent.news.house.view;

import android.content.Intent;

import com.tencent.news.house.ui.DiscountActivity;

/**
 * Discount button: opens the discount list.
 */
public class DiscountClickListener extends HomeButtonClickListener {

	public DiscountClickListener(HouseNaviView naviView, long localTimestamp, long timestamp) {
		super(naviView, "discounts", localTimestamp, timestamp);
	}

	@Override
	Intent pageIntent() {
		return new Intent(naviView.context, DiscountActivity.class);
	}
}
