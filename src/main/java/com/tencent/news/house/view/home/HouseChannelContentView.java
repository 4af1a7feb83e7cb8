/*
 * Builds the house strip for one city and keeps it in step. Construction and every CITY_CHANGE
 * broadcast call showCity, which drops the old strip, adds a fresh HouseNaviView with the default
 * keys and asks the server for that city's icons. The answer comes back to this view as a
 * DLHttpDataResponse. Success caches the list under the city id and hands its data to the strip;
 * an error hands null. The receiver is registered only while the view is attached to a window.
 */
package com.tencent.news.house.view.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.LinearLayout;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.house.api.HouseApi;
import com.tencent.news.house.api.HouseJsonParser;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.model.City;
import com.tencent.news.house.model.HouseIconList;
import com.tencent.news.house.prefs.HouseConfig;
import com.tencent.news.house.ui.CityListActivity;
import com.tencent.news.house.view.HouseNaviView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * The house card the host shows in its news channel: the home buttons of the current city, filled
 * from the server's icon config. A city change (CITY_CHANGE broadcast) builds the buttons afresh.
 */
public class HouseChannelContentView extends LinearLayout implements DLHttpDataResponse {
	/** Button order; the ids of the server's icons and of HouseNaviView's default icons follow it. */
	private static final List<String> ICON_KEYS = Arrays.asList("news", "group", "first", "open", "discounts", "second");

	/**
	 * City the current strip was built for; the callbacks below save and show the icon answer
	 * under it.
	 */
	private City city;
	/**
	 * Replaced by each showCity, so callbacks always update the strip now on screen.
	 */
	private HouseNaviView naviView;
	/**
	 * Held in a field so that the exact instance registered on attach can be unregistered on
	 * detach.
	 */
	private final BroadcastReceiver cityChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The city is not read from the intent; showCity asks CityManager again.
			showCity();
		}
	};

	public HouseChannelContentView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// The card is where the plug-in starts: the huid that signed-out requests carry is got here.
		CityManager.getInstance().requestDataIfMissing();
		// The strip exists before the first attach, so the card shows buttons even if no broadcast
		// ever comes.
		showCity();
	}

	private void showCity() {
		// Never null after this line, since the default stands in when no city is saved.
		city = CityManager.getInstance().getCityOrDefault();
		// Without this, a city change would add a second strip under the old one.
		removeAllViews();
		naviView = new HouseNaviView(getContext(), city, this);
		// Default keys go in before the strip is added and before any icon answer, so its fallback
		// is ready.
		naviView.setIconKeyDefaultList(ICON_KEYS);
		addView(naviView);
		// One request per showCity; its answer arrives in onHttpRecvOK or onHttpRecvError of this
		// view.
		DLPluginHelper.startHttpDataRequset(HouseApi.getInstance().getIconListRequest(city.getCityid()), this);
	}

	/**
	 * Lets the national city pick a city first; the city list then opens the tapped page.
	 */
	public void switchCity(String fromPage) {
		// Started from the view's context; fromPage is stored under is_from_house_home, which
		// CityListActivityTest passes as open or news.
		Intent intent = new Intent(getContext(), CityListActivity.class);
		intent.putExtra("is_from_house_home", fromPage);
		// The cast selects the Serializable overload of putExtra.
		intent.putExtra("current_city", (Serializable) city);
		getContext().startActivity(intent);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter filter = new IntentFilter("com.tencent.news.house.action.CITY_CHANGE");
		// From API 33 the not-exported flag makes only this app's broadcasts reach the receiver;
		// older levels take no flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			getContext().registerReceiver(cityChangeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			getContext().registerReceiver(cityChangeReceiver, filter);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Pairs with the register in onAttachedToWindow; each attach registers once, so each
		// detach removes it once.
		getContext().unregisterReceiver(cityChangeReceiver);
		super.onDetachedFromWindow();
	}

	@Override
	public void onHttpRecvOK(DLHttpDataRequest request, String result) {
		// Yields null when the answer cannot be read.
		HouseIconList iconList = HouseJsonParser.parseHouseIconList(result);
		if (iconList != null) {
			// Only a parsed list is saved, so a bad answer never overwrites a good cache.
			HouseConfig.saveIconList(city.getCityid(), iconList);
		}
		// A null list gives the strip null data as well, the same as the error path.
		naviView.updateIcons(iconList == null ? null : iconList.getData(), city);
	}

	/**
	 * Without an answer the buttons fall back to HouseNaviView's defaults.
	 */
	@Override
	public void onHttpRecvError(DLHttpDataRequest request, DLHttpCode code, String msg) {
		naviView.updateIcons(null, city);
	}

	/**
	 * A cancelled request leaves the strip as it is.
	 */
	@Override
	public void onHttpRecvCancelled(DLHttpDataRequest request) {
	}
}
