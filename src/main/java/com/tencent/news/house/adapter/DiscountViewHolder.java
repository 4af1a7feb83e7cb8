/*
 * Holds the views of one discount row. DiscountAdapter.getView looks them up once and keeps them
 * in the row's tag, so a recycled row skips findViewById; imageProxy loads the cover into picture.
 */
package com.tencent.news.house.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.image.DLAsyncImageViewProxy;
import com.tencent.news.dynamicload.bridge.image.DLImageView;

class DiscountViewHolder {
	TextView titleView;
	DLImageView picture;
	DLAsyncImageViewProxy imageProxy;
	TextView addressView;
	TextView pricePrefixView;
	TextView priceView;
	TextView priceUnitView;
	TextView discountInfoView;
	TextView endTimeView;
	Button discountButton;
	Button telButton;
	LinearLayout itemLayout;
	RelativeLayout discountItem;

	final DiscountAdapter adapter;

	DiscountViewHolder(DiscountAdapter adapter) {
		this.adapter = adapter;
	}
}
