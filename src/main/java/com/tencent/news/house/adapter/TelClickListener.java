/*
 * Handles the call button of a discount row. Each tap records a custom event with the city's
 * channel and name. A house with a non-empty number then gets a HouseAlertDialog. When hasValidTel
 * accepts the number, the dialog offers a call through CallConfirmListener. Otherwise it shows an
 * error toast and an error message instead. A cancel button is added in both cases.
 */
package com.tencent.news.house.adapter;

import android.text.TextUtils;
import android.view.View;

import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.dynamicload.bridge.DLTipsToast;
import com.tencent.news.house.R;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.copy.PropertiesSafeWrapper;
import com.tencent.news.house.model.DiscountHouse;
import com.tencent.news.house.view.HouseAlertDialog;

import java.util.Properties;

class TelClickListener implements View.OnClickListener {
	final DiscountAdapter adapter;
	final DiscountHouse house;

	TelClickListener(DiscountAdapter adapter, DiscountHouse house) {
		this.adapter = adapter;
		this.house = house;
	}

	@Override
	public void onClick(View v) {
		Properties p = new PropertiesSafeWrapper();
		p.setProperty("city", adapter.city.getChannel());
		p.setProperty("cityname",adapter.city.getCityname());
		DLBoss.trackCustomEvent(Application.getInstance(), "qqhouse_discount_tel_clicknum", p);

		// An empty or null number ends the click after the event, with no dialog.
		if (!TextUtils.isEmpty(house.getTel())) {
			final HouseAlertDialog dialog = new HouseAlertDialog(adapter.activity);
			if (adapter.hasValidTel(house.getTel())) {
				// Commas become "转" only in the shown text; CallConfirmListener builds the dialed
				// URL from the raw number.
				final String tel = house.getTel().replace(",", "转");
				dialog.setMessage(adapter.activity.getString(R.string.new_house_confirm_call) + tel);
				dialog.setPositiveButton("确定", new CallConfirmListener(this, dialog));
			} else {
				DLTipsToast.showTipsError("无法拨打" + "\n" + house.getTel());
				dialog.setMessage("无法拨打" + "\n" + house.getTel());
			}

			dialog.setNegativeButton(adapter.activity.getString(R.string.dialog_btn_cancel), new CancelClickListener(this, dialog));
			dialog.show();
		}
	}
}
