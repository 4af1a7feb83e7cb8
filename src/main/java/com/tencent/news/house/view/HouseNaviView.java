/*
 * Builds a header with four fixed button slots and fills them from a list of icon descriptors, in
 * the order given by a separate list of icon keys. updateIcons walks the keys, matches each to an
 * available icon and gives the next free slot to setupButton. setupButton sets the slot's title,
 * day and night drawables, red-dot state and a per-key click listener. Red dots compare the icon's
 * server timestamp with one stored through HouseConfig under a key suffixed with the current city
 * id, so each city keeps its own read state. trackClick reports clicks for city id "999" and may
 * ask the channel content view to switch city.
 */
package com.tencent.news.house.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.house.R;
import com.tencent.news.house.prefs.HouseConfig;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.copy.PropertiesSafeWrapper;
import com.tencent.news.house.model.City;
import com.tencent.news.house.model.HouseIcon;
import com.tencent.news.house.view.home.HouseChannelContentView;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class HouseNaviView extends LinearLayout {
	Context context;
	
	/**
	 * Holds only the four default icons built by addDefaultIcons; lists passed to updateIcons are
	 * used in place and not stored here.
	 */
	private List<HouseIcon> icons = new ArrayList<HouseIcon>();
	/**
	 * The four slots in layout order; updateIcons fills them from index 0 upward, so screen order
	 * is fill order.
	 */
	private List<HouseHomeButton> homeButtons = new ArrayList<HouseHomeButton>();
	private HouseHomeButton homeButton1;
	private HouseHomeButton homeButton2;
	private HouseHomeButton homeButton3;
	private HouseHomeButton homeButton4;
	private View naviView;
	private City city;
	private HouseChannelContentView channelContentView;
	
	/**
	 * Display order of icon keys; it stays empty until setIconKeyDefaultList is called, and while
	 * it is empty updateIcons configures no slot.
	 */
	private List<String> iconKeys = new ArrayList<String>();
	
	public HouseNaviView(Context context, City city, HouseChannelContentView channelContentView) {
		super(context);
		init(context, city, channelContentView);
	}
	
	private void init(Context context, City city, HouseChannelContentView channelContentView) {
		this.context = context;
		this.city = city;
		this.channelContentView = channelContentView;
		inflate(context, R.layout.view_house_header, this);
		naviView = findViewById(R.id.house_navi);
		homeButton1 = (HouseHomeButton) findViewById(R.id.btn_home_1);
		homeButton2 = (HouseHomeButton) findViewById(R.id.btn_home_2);
		homeButton3 = (HouseHomeButton) findViewById(R.id.btn_home_3);
		homeButton4 = (HouseHomeButton) findViewById(R.id.btn_home_4);
		homeButtons.clear();
		homeButtons.add(homeButton1);
		homeButtons.add(homeButton2);
		homeButtons.add(homeButton3);
		homeButtons.add(homeButton4);
		
		this.setOnClickListener(new NaviClickListener(this));
		applyTheme();
		// Must exist before updateIcons runs, because setCurCity writes the city channel and name
		// into it on that first call.
		properties = new PropertiesSafeWrapper();
		// 更新图标状态
		this.updateIcons(icons, city);
	}

	/**
	 * Copies the keys into the existing list, so later changes to the caller's list have no
	 * effect; a null argument makes addAll throw NullPointerException. The new order applies from
	 * the next updateIcons call.
	 */
	public void setIconKeyDefaultList(List<String> iconKeys) {
		if (null != this.iconKeys) {
			this.iconKeys.clear();
			this.iconKeys.addAll(iconKeys);
		} else {
			this.iconKeys = iconKeys;
		}

	}
	
	/**
	 * Each default is marked available and stamped with the stored local timestamp for the current
	 * city. So news, group and open start without a red dot, and first depends only on its clicked
	 * flag.
	 */
	private void addDefaultIcons() {
		icons.clear();
		// 添加新闻图标
		HouseIcon news = new HouseIcon();
		news.setId(1);
		news.setKey("news");
		news.setAvailable("1");
		news.setTimestamp(readTimestamp("sp_house_news"));
		icons.add(news);
		
		// 添加楼盘群图标
		HouseIcon house_group = new HouseIcon();
		house_group.setId(2);
		house_group.setKey("group");
		house_group.setAvailable("1");
		house_group.setTimestamp(readTimestamp("sp_house_group"));
		icons.add(house_group);
		
		// 添加找新图标
		HouseIcon searchnew = new HouseIcon();
		searchnew.setId(3);
		searchnew.setKey("first");
		searchnew.setAvailable("1");
		searchnew.setTimestamp(readTimestamp("sp_house_first"));
		icons.add(searchnew);
		
		// 添加最新开盘图标
		HouseIcon newopen = new HouseIcon();
		newopen.setId(4);
		newopen.setKey("open");
		newopen.setAvailable("1");
		newopen.setTimestamp(readTimestamp("sp_house_open"));
		icons.add(newopen);
	}
	
	/**
	 * Sets the city first so that default timestamps and red-dot checks read the new city's keys.
	 * Example: keys [open, news, second] with the defaults put open in slot 0 and news in slot 1,
	 * and give nothing for second, which has no default icon.
	 */
	public void updateIcons(List<HouseIcon> icons, City city) {
		setCurCity(city);
		// 如果icons为空则添加默认的4个按钮
		if (null == icons || icons.size() == 0) {
			addDefaultIcons();
			icons = this.icons;
		}
		// n counts filled slots and stops at size, so matches after all four slots are filled are
		// skipped.
		int size = homeButtons.size();
		int n = 0;
		// The outer loop runs over keys rather than icons, so the key list decides button order; a
		// repeated key, or two icons with the same key, fills two slots.
		for (int j = 0; j < iconKeys.size(); j++) {
			String iconKey = iconKeys.get(j);
			for (int i = 0; i < icons.size(); i++) {
				String key = icons.get(i).getKey();
				String available = icons.get(i).getAvailable();
				long timestamp = icons.get(i).getTimestamp();
				if (iconKey.equals(key) && available.equals("1") && n < size) {
					HouseHomeButton btn = homeButtons.get(n);
					// The slot is hidden first, so a key setupButton does not recognise leaves it
					// hidden and free for the next match, since n does not advance. Slots past the
					// last filled one keep their previous visibility.
					btn.setVisibility(View.GONE);
					if (setupButton(btn, timestamp, key)) {
						btn.setVisibility(View.VISIBLE);
						n++;
					}
				}
			}
		}
		naviView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 配置按钮
	 * @param button button
	 * @param timestamp 时间戳
	 * @param key key
	 * @return 是否执行成功
	 */
	private boolean setupButton(HouseHomeButton button, long timestamp, String key) {
		// Returns true only for news, discounts, group, first, second and open; each branch reads
		// its own stored timestamp and passes both stamps to its listener.
		boolean exec = false;
		if (key.equals("news")) { // 新闻按钮
			long localTimestamp = readTimestamp("sp_house_news");
			/*
			 * 如果本地时间戳小于服务器时间戳则进行提醒操作
			 */
			if (localTimestamp < timestamp) {
				// 未点击情况下进行提醒
				button.setRedNumber(1);
			} else {
				// 点击后进行默认模式切换
				button.setRedNumber(0);
			}
			// 如果城市为全国则使用全国新闻标题
			if ("999".equals(city.getCityid())) {
				button.setHomeButtonTitle(getResources().getString(R.string.home_native_news_title));
			} else {
				button.setHomeButtonTitle(getResources().getString(R.string.home_news_title));
			}
			button.setTag("news");
			button.setIconBackground(R.drawable.btn_house_home_news_selector);
			button.setIconBackgroundNight(R.drawable.night_btn_house_home_news_selector);
			button.setOnClickListener(new NewsClickListener(this, localTimestamp, timestamp));
			exec = true;
		} else if (key.equals("discounts")) { // 优惠按钮
			long localTimestamp = readTimestamp("sp_house_discounts");
			/*
			 * 如果本地时间戳小于服务器时间戳则进行提醒操作
			 */
			if (localTimestamp < timestamp) {
				// 未点击情况下进行提醒
				button.setRedNumber(1);
			} else {
				// 点击后进行默认模式切换
				button.setRedNumber(0);
			}
			button.setHomeButtonTitle(getResources().getString(R.string.home_discount_title));
			button.setTag("discounts");
			button.setIconBackground(R.drawable.btn_house_home_discount_selector);
			button.setIconBackgroundNight(R.drawable.night_btn_house_home_discount_selector);
			button.setOnClickListener(new DiscountClickListener(this,
					localTimestamp, timestamp));
			exec = true;
		} else if (key.equals("group")) { // 楼盘群按钮
			long localTimestamp = readTimestamp("sp_house_group");
			/*
			 * 如果本地时间戳小于服务器时间戳则进行提醒操作
			 */
			if (localTimestamp < timestamp) {
				// 未点击情况下进行提醒
				button.setRedNumber(1);
			} else {
				// 点击后进行默认模式切换
				button.setRedNumber(0);
			}
			button.setHomeButtonTitle(getResources().getString(R.string.home_group_title));
			button.setTag("group");
			button.setIconBackground(R.drawable.btn_house_home_group_selector);
			button.setIconBackgroundNight(R.drawable.night_btn_house_home_group_selector);
			button.setOnClickListener(new GroupClickListener(this,
					localTimestamp, timestamp));
			exec = true;
		} else if (key.equals("first")) { // 找新按钮
			long localTimestamp = readTimestamp("sp_house_first");
			/*
			 * 如果本地时间戳小于服务器时间戳则进行提醒操作
			 */
			if (localTimestamp >= timestamp && isNewHouseFirstClicked()) {
				button.setRedNumber(0);
			} else {
				button.setRedNumber(1);
			}
			button.setHomeButtonTitle(getResources().getString(R.string.home_new_house_title));
			button.setTag("first");
			button.setIconBackground(R.drawable.btn_house_home_newhouse_selector);
			button.setIconBackgroundNight(R.drawable.night_btn_house_home_newhouse_selector);
			button.setOnClickListener(new FirstClickListener(this,
					localTimestamp, timestamp));
			exec = true;
		} else if (key.equals("second")) { // 看二手房
			long localTimestamp = readTimestamp("sp_house_second");
			/*
			 * 如果本地时间戳小于服务器时间戳则进行提醒操作
			 */
			if (localTimestamp < timestamp) {
				// 未点击情况下进行提醒
				button.setRedNumber(1);
			} else {
				// 点击后进行默认模式切换
				button.setRedNumber(0);
			}
			button.setHomeButtonTitle(getResources().getString(R.string.home_second_house_title));
			button.setTag("second");
			button.setIconBackground(R.drawable.btn_house_home_second_selector);
			button.setIconBackgroundNight(R.drawable.night_btn_house_home_second_selector);
			button.setOnClickListener(new SecondClickListener(this,
					localTimestamp, timestamp));
			exec = true;
		} else if (key.equals("open")) { // 最新开盘
			long localTimestamp = readTimestamp("sp_house_open");
			/*
			 * 如果本地时间戳小于服务器时间戳则进行提醒操作
			 */
			if (localTimestamp < timestamp) {
				// 未点击情况下进行提醒
				button.setRedNumber(1);
			} else {
				// 点击后进行默认模式切换
				button.setRedNumber(0);
			}
			button.setHomeButtonTitle(getResources().getString(R.string.home_new_open_title));
			button.setTag("open");
			button.setIconBackground(R.drawable.btn_house_home_newopen_selector);
			button.setIconBackgroundNight(R.drawable.night_btn_house_home_newopen_selector);
			button.setOnClickListener(new OpenClickListener(this,
					localTimestamp, timestamp));
			exec = true;
		}
		return exec;
	}
	
	/**
	 * 设置当前城市
	 * @param city
	 */
	private void setCurCity(City city) {
		// A null city is ignored, so the previous city and tracking properties stay in place.
		if (null == city) {
			return ;
		}
		this.city = city;
		properties.setProperty("city", this.city.getChannel());
		properties.setProperty("cityname", this.city.getCityname());
	}
	
	Properties properties;
	
	/**
	 * 埋点
	 * 
	 * @param tag 哪一个导航按钮
	 * @return true 表示为全国
	 */
	final boolean trackClick(String tag) {
		// Returns true only when the current city id is "999"; any other city sends nothing and
		// returns false.
		boolean result = false;
		if (null != city) {
			if ("999".equals(city.getCityid())) {
				if ("news".equals(tag)) {
					DLBoss.trackCustomEvent(Application.getInstance(), "qqhouse_nationcard_news_clicknum",
							properties);
				} else if ("discounts".equals(tag)) {
					DLBoss.trackCustomEvent(Application.getInstance(),
							"qqhouse_nationcard_discount_clicknum", properties);
				} else if ("first".equals(tag)) {
					DLBoss.trackCustomEvent(Application.getInstance(),
							"qqhouse_nationcard_findnewhouse_clicknum",
							properties);
				} else if ("second".equals(tag)) {
					DLBoss.trackCustomEvent(Application.getInstance(),
							"qqhouse_nationcard_secondhouse_clicknum",
							properties);
				} else if ("open".equals(tag)) {
					DLBoss.trackCustomEvent(Application.getInstance(),
							"qqhouse_nationcard_newesthouse_clicknum",
							properties);
				} else if ("group".equals(tag)) {
					DLBoss.trackCustomEvent(Application.getInstance(),
							"qqhouse_nationcard_housegroup_clicknum",
							properties);
				}
				// 是否有城市可切换
				if (CityManager.getInstance().hasCities()) {
					channelContentView.switchCity(tag);
				}
				// Reached for any tag, including one with no matching event, so an unknown tag
				// still returns true after the possible city switch.
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * 设置主题
	 */
	public void applyTheme() {
		// Uses the four slot fields directly, so it must run after init has looked them up.
		this.setBackgroundColor(DLThemeSettingsHelper.getInstance().getThemeColor(context, R.color.house_timeline_home_bg_color));
		homeButton1.updateTheme();
		homeButton2.updateTheme();
		homeButton3.updateTheme();
		homeButton4.updateTheme();
	}
	
	/**
	 * Appends the city id to the base key; for example, sp_house_news with city 999 becomes
	 * sp_house_news999. With no city the bare key is used and shared by every city.
	 */
	private String keyWithCityId(String key) {
		String keyWithCityId = key;
		if (null != city) {
			keyWithCityId += city.getCityid();
		}
		return keyWithCityId;
	}
	
	private long readTimestamp(String key) {
		return HouseConfig.getLong(keyWithCityId(key));
	}
	
	/**
	 * Writes under the same city-suffixed key that readTimestamp uses, so a saved value at least
	 * equal to the server stamp clears that button's dot on the next updateIcons call (first also
	 * needs its clicked flag).
	 */
	void saveTimestamp(String key, long timestamp) {
		HouseConfig.saveLong(keyWithCityId(key), timestamp);
	}
	
	/**
	 * Per-city flag that the first button's red-dot check reads alongside its timestamp.
	 */
	final boolean isNewHouseFirstClicked() {
		return HouseConfig.getBoolean(keyWithCityId("sp_is_new_house_first_clicked"));
	}

	final void setNewHouseFirstClicked(boolean value) {
		HouseConfig.saveBoolean(keyWithCityId("sp_is_new_house_first_clicked"), value);
	}
	
}
