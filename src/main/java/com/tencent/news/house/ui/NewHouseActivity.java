/*
 * Shows the new-house list for the current city in a pull-to-refresh list. The list carries an
 * optional banner, four shortcut buttons, a copy of the filter bar and an empty-result tip as
 * header rows, and a second filter bar sits fixed above it. On create, the filter options come
 * from a per-city cache if it was saved today, or else from a search-setting request; after that,
 * page one of houses is requested. A choice in a wheel or option popup arrives in
 * onConditionChanged, which rewrites the labels in both bars, returns to the first page and
 * requests again, while loadNextPage asks for the following page. Every HTTP reply comes back to
 * onHttpRecvOK or onHttpRecvError and is sorted by request tag into replacing the shared houses
 * list, appending to it, or applying new filter options, after which a LOAD_* message goes to the
 * handler.
 */
package com.tencent.news.house.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.Lib.DLBasePluginActivity;
import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.DLTipsToast;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.dynamicload.exportView.DLTitleBar;
import com.tencent.news.dynamicload.exportView.ptr.DLPullRefreshListView;
import com.tencent.news.dynamicload.exportView.ptr.DLPullToRefreshFrameLayout;
import com.tencent.news.house.R;
import com.tencent.news.house.adapter.HouseAdapter;
import com.tencent.news.house.api.HouseApi;
import com.tencent.news.house.api.HouseJsonParser;
import com.tencent.news.house.prefs.HouseConfig;
import com.tencent.news.house.manager2.AdBannerManager;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.manager2.DateFormatUtil;
import com.tencent.news.house.manager2.HistoryStore;
import com.tencent.news.house.manager2.PageTracker;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.copy.PropertiesSafeWrapper;
import com.tencent.news.house.model.City;
import com.tencent.news.house.model.CitySearchConfig;
import com.tencent.news.house.model.House;
import com.tencent.news.house.model.HouseCount;
import com.tencent.news.house.model.SearchCondition;
import com.tencent.news.house.model.SearchConditionValue;
import com.tencent.news.house.model.SearchHouseList;
import com.tencent.news.house.view.ConditionSelectListener;
import com.tencent.news.house.view.DoubleConditionWheelView;
import com.tencent.news.house.view.HouseHomeButton;
import com.tencent.news.house.view.OptionPopup;
import com.tencent.news.house.view.SearchResultEmptyTipView;
import com.tencent.news.model.pojo.Item;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;

/**
 * One instance acts as its own click, list-item, HTTP-response and condition-select listener, so
 * user and network callbacks all arrive in the methods below and share the fields declared here.
 */
public class NewHouseActivity extends DLBasePluginActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, DLHttpDataResponse,
		ConditionSelectListener {

	/**
	 * 标题栏
	 */
	private DLTitleBar titleBar = null;

	/**
	 * 顶部过滤条件的父布局
	 */
	ViewGroup searchConditionBar = null;

	/**
	 * 列表部分头部的父布局
	 */
	private ViewGroup searchBarHeader = null;

	/**
	 * 单独的地域过滤条件
	 */
	private RelativeLayout regionLayout = null;

	/**
	 * 单独的户型过滤条件
	 */
	private RelativeLayout houseTypeLayout = null;

	/**
	 * Price cell of the fixed bar. Its child 0 must be the label TextView and child 1 the arrow
	 * ImageView, because highlightMainFilter and refreshFilterTheme cast them by index.
	 */
	private RelativeLayout priceLayout = null;

	/**
	 * 顶部的排序过滤条件
	 */
	private RelativeLayout orderByLayout = null;

	/**
	 * 地域过滤条件的标题
	 */
	private TextView regionText = null;

	/**
	 * 户型过滤条件的标题
	 */
	private TextView houseTypeText = null;

	/**
	 * Label inside priceLayout. refreshConditionTexts writes the formatted price range here.
	 */
	private TextView priceText = null;

	/**
	 * 排序过滤条件的标题
	 */
	private TextView orderByText = null;

	/**
	 * These header copies of the four filter cells live in the list header inflated from
	 * new_house_header. They use the same SearchCondition objects as the fixed bar, so a choice
	 * made in either bar shows up in both.
	 */
	private RelativeLayout regionLayoutHeader = null;

	private RelativeLayout houseTypeLayoutHeader = null;

	private RelativeLayout priceLayoutHeader = null;

	private RelativeLayout orderByLayoutHeader = null;

	/**
	 * Each header label mirrors its fixed-bar twin, and refreshConditionTexts always sets the two
	 * of a pair together.
	 */
	private TextView regionTextHeader = null;

	private TextView houseTypeTextHeader = null;

	private TextView priceTextHeader = null;

	private TextView orderByTextHeader = null;

	/**
	 * 全部列表控件
	 */
	DLPullRefreshListView listView;

	/**
	 * Container that owns listView and the retry button. listView is taken from it with
	 * getPullToRefreshListView rather than looked up in the layout.
	 */
	DLPullToRefreshFrameLayout pullRefreshLayout;

	/**
	 * Row holding the four shortcut buttons inside the navigation header. applyNavTheme repaints
	 * its background.
	 */
	private LinearLayout naviLayout;

	/**
	 * 优惠板块按钮
	 */
	private HouseHomeButton discountButton;

	/**
	 * 新开楼盘按钮
	 */
	private HouseHomeButton newOpenButton;

	/**
	 * 看房团板块按钮
	 */
	private HouseHomeButton groupButton;

	/**
	 * 计算器按钮
	 */
	private HouseHomeButton calculatorButton;

	/**
	 * 计算器页面的链接
	 */
	private final String calculatorUrl = CityManager.getInstance()
			.getCalculatorUrl();

	/**
	 * 列表数据
	 */
	List<House> houses = null;

	/**
	 * 列表Adapter
	 */
	HouseAdapter adapter = null;

	/**
	 * 地域条件
	 */
	private List<SearchConditionValue> regionValues = null;

	/**
	 * 地域条件
	 */
	private SearchCondition regionCondition = null;

	/**
	 * 价格条件
	 */
	private List<SearchConditionValue> priceValues = null;

	/**
	 * 价格条件
	 */
	private SearchCondition priceCondition = null;

	/**
	 * 户型条件
	 */
	private List<SearchConditionValue> houseTypeValues = null;

	/**
	 * 户型条件
	 */
	private SearchCondition houseTypeCondition = null;

	/**
	 * 排序条件
	 */
	List<SearchConditionValue> orderByValues = null;

	/**
	 * 排序条件
	 */
	private SearchCondition orderByCondition = null;

	/**
	 * 从Intent传入的搜索条件
	 */
	SearchCondition intentCondition = null;

	/**
	 * 楼盘排序字段
	 */
	private int orderById = 0;

	/**
	 * 当前选择的城市
	 */
	City city = null;

	/**
	 * 当前页号
	 */
	int page = FIRST_PAGE;
	/**
	 * Paging is 1-based.
	 */
	private static final int FIRST_PAGE = 1;

	/**
	 * 总页数
	 */
	private int pageCount = 0;

	/**
	 * 每页条数
	 */
	private int pageSize = 20;

	/**
	 * 总条数
	 */
	int total = 0;

	private HouseCount houseCount = null;

	/**
	 * Message codes sent to handler. LOAD_START goes out before a first-page request that follows
	 * filter setup, LOAD_DATA after houses has been filled, and LOAD_FAIL when a first-page reply
	 * holds no houses.
	 */
	static final int LOAD_DATA = 259;
	static final int LOAD_FAIL = 258;
	static final int LOAD_START = 256;

 	protected boolean shouldRefresh = true;

 	protected boolean canLoadMore = true;

 	protected boolean isLoading = false;

 	protected boolean isVisible = true;

	boolean isDisplayed = false;

	/**
	 * 轮播图的布局
	 */
	RelativeLayout headerLayout = null;

	/**
	 * 轮播图数据
	 */
	Item headerItem = null;

	/**
	 * 搜索结果为空时的提示控件
	 */
	SearchResultEmptyTipView emptyTipView = null;

	/**
	 * Handler bound to this activity. It receives the LOAD_* messages, and it also runs the queued
	 * first-page request after new filter settings arrive.
	 */
	Handler handler = new NewHouseHandler(this);

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_house);
		// initViews must come first: bindListeners attaches listeners to the views it finds, and
		// loadIntentAndConfig uses titleBar and emptyTipView.
		initViews();
		bindListeners();
		// This call sets city, so it has to run before the tracking below reads city's channel and
		// name.
		loadIntentAndConfig();
		
		// Every event this activity logs carries this same pair of properties: the current city's
		// channel and name.
		Properties properties = new PropertiesSafeWrapper();
		properties.setProperty("city", city.getChannel());
		properties.setProperty("cityname", city.getCityname());
		DLBoss.trackCustomEvent(Application.getInstance(),"qqhouse_newhouse_clicknum", properties);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();
		Properties properties = new PropertiesSafeWrapper();
		properties.setProperty("city", city.getChannel());
		properties.setProperty("cityname", city.getCityname());
		// Starts a timed event that onPause ends under the same name, so each resume-to-pause span
		// on this page is measured. It reads city, which onCreate has set by this point.
		DLBoss.trackCustomBeginKVEvent(Application.getInstance(),"qqhouse_card_findnewhouse_time", properties);
		
		// Rebinds the visible rows each time the page comes back to the foreground.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPause() {
		super.onPause();
		Properties properties = new PropertiesSafeWrapper();
		properties.setProperty("city", city.getChannel());
		properties.setProperty("cityname", city.getCityname());
		DLBoss.trackCustomEndKVEvent(Application.getInstance(),"qqhouse_card_findnewhouse_time", properties);
		
		// Records this class's simple name with PageTracker as the page that was left.
		PageTracker.setPreActivity(this.getClass().getSimpleName());
	}

	/**
	 * 初始化控件
	 */
	@SuppressLint("InflateParams")
	private void initViews() {
		titleBar = (DLTitleBar)findViewById(R.id.new_house_title_bar);
		titleBar.setTitleText(R.string.new_house_title);
		titleBar.showBackBtn();
		titleBar.showBtnRefresh();
		// The title bar's refresh button is reused as the search entry. It gets the search icon
		// here and SearchEntryClickListener in bindListeners.
		titleBar.getBtnRefresh().setImageDrawable(getResources().getDrawable(R.drawable.house_search_icon));

		searchConditionBar = (ViewGroup) findViewById(R.id.search_condition_bar);
		// INVISIBLE keeps the fixed bar's layout space, while the header copy added below is the
		// one seen at first.
		searchConditionBar.setVisibility(View.INVISIBLE);
		regionLayout = (RelativeLayout) findViewById(R.id.layout_region);
		priceLayout = (RelativeLayout) findViewById(R.id.layout_price);
		houseTypeLayout = (RelativeLayout) findViewById(R.id.layout_housetype);
		orderByLayout = (RelativeLayout) findViewById(R.id.layout_orderby);
		regionText = (TextView) findViewById(R.id.txt_region);
		priceText = (TextView) findViewById(R.id.tv_price);
		houseTypeText = (TextView) findViewById(R.id.txt_housetype);
		orderByText = (TextView) findViewById(R.id.txt_orderby);

		pullRefreshLayout = (DLPullToRefreshFrameLayout) findViewById(R.id.new_house_listview);
		pullRefreshLayout.setAttribute(false, true, false, false, -1);
		pullRefreshLayout.Init();
		
		listView = pullRefreshLayout.getPullToRefreshListView();
		headerItem = AdBannerManager.getBannerAd();
		headerLayout = AdBannerManager.createBannerView(mContext, this,
				headerItem);
		// The banner is optional, since createBannerView may give null. Without it the list has
		// one header row fewer, and onItemClick allows for that through getHeaderViewsCount.
		if (headerLayout != null) {
			listView.addHeaderView(headerLayout);
		}

		// Headers are added in this order: banner, navigation, filter-bar copy, then empty tip.
		// List positions for houses therefore begin after three or four header rows.
		View navi = View.inflate(this, R.layout.layout_newhouse_header, null);

		naviLayout = (LinearLayout) navi.findViewById(R.id.llt_new_house_navi);

		discountButton = (HouseHomeButton) navi.findViewById(R.id.btn_discount);
		// Each shortcut button starts with a red count of 0 and gets separate day and night icon
		// selectors; applyNavTheme later calls updateTheme on each one.
		discountButton.setRedNumber(0);
		discountButton.setHomeButtonTitle(getResources().getString(
				R.string.home_discount_title));

		discountButton
				.setIconBackground(R.drawable.btn_house_home_discount_selector);
		discountButton
				.setIconBackgroundNight(R.drawable.night_btn_house_home_discount_selector);

		newOpenButton = (HouseHomeButton) navi.findViewById(R.id.btn_new_open);
		newOpenButton.setRedNumber(0);
		newOpenButton.setHomeButtonTitle(getResources().getString(
				R.string.home_new_open_title));
		newOpenButton
				.setIconBackground(R.drawable.btn_house_home_newopen_selector);
		newOpenButton
				.setIconBackgroundNight(R.drawable.night_btn_house_home_newopen_selector);

		groupButton = (HouseHomeButton) navi.findViewById(R.id.btn_group);
		groupButton.setRedNumber(0);
		groupButton.setHomeButtonTitle(getResources().getString(
				R.string.home_group_title));

		groupButton.setIconBackground(R.drawable.btn_house_home_group_selector);
		groupButton
				.setIconBackgroundNight(R.drawable.night_btn_house_home_group_selector);

		calculatorButton = (HouseHomeButton) navi
				.findViewById(R.id.btn_calculator);
		calculatorButton.setRedNumber(0);
		calculatorButton.setHomeButtonTitle(getResources().getString(
				R.string.new_house_calculator_title));
		calculatorButton
				.setIconBackground(R.drawable.btn_house_home_calculator_selector);
		calculatorButton
				.setIconBackgroundNight(R.drawable.night_btn_house_home_calculator_selector);

		listView.addHeaderView(navi);

		// The copy of the filter bar uses the same view ids as the fixed bar. Each lookup below is
		// made on searchBar, not on the activity, so that it returns the copy.
		View searchBar = View.inflate(this, R.layout.new_house_header, null);

		searchBarHeader = (ViewGroup) searchBar
				.findViewById(R.id.search_condition_bar);
		regionLayoutHeader = (RelativeLayout) searchBar
				.findViewById(R.id.layout_region);
		priceLayoutHeader = (RelativeLayout) searchBar
				.findViewById(R.id.layout_price);
		houseTypeLayoutHeader = (RelativeLayout) searchBar
				.findViewById(R.id.layout_housetype);
		orderByLayoutHeader = (RelativeLayout) searchBar
				.findViewById(R.id.layout_orderby);
		regionTextHeader = (TextView) searchBar.findViewById(R.id.txt_region);
		priceTextHeader = (TextView) searchBar.findViewById(R.id.tv_price);
		houseTypeTextHeader = (TextView) searchBar
				.findViewById(R.id.txt_housetype);
		orderByTextHeader = (TextView) searchBar.findViewById(R.id.txt_orderby);
		listView.addHeaderView(searchBar);
		
		// The empty-result tip sits in its own FrameLayout header and starts GONE. The frame stays
		// in the list as a header row even while the tip is hidden.
		emptyTipView = new SearchResultEmptyTipView(this);
			FrameLayout frame = new FrameLayout(this);
		frame.addView(emptyTipView);
		listView.addHeaderView(frame);
		emptyTipView.setVisibility(View.GONE);
		
		// The adapter is set only after every header has been added, so its rows come after all
		// header positions.
		adapter = new HouseAdapter(this, listView);
		listView.setAdapter(adapter);
		pullRefreshLayout.showState(3);
	}

	/**
	 * 统一绑定监听器
	 */
	private void bindListeners() {
		// The small listener classes each hold this activity and call back into it. The filter
		// cells and shortcut buttons instead go to onClick, which tells them apart by comparing
		// identity.
		titleBar.setBackClickListener(new FinishClickListener(this));
		titleBar.getBtnRefresh().setOnClickListener(new SearchEntryClickListener(this));

		emptyTipView.setEsfOnClickListener(new EsfSearchClickListener(this));

		discountButton.setOnClickListener(this);
		newOpenButton.setOnClickListener(this);
		groupButton.setOnClickListener(this);
		calculatorButton.setOnClickListener(this);

		regionLayout.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		houseTypeLayout.setOnClickListener(this);
		orderByLayout.setOnClickListener(this);

		regionLayoutHeader.setOnClickListener(this);
		priceLayoutHeader.setOnClickListener(this);
		houseTypeLayoutHeader.setOnClickListener(this);
		orderByLayoutHeader.setOnClickListener(this);

		listView.setOnItemClickListener(this);
		// The scroll listener drives paging: LoadNextPageRunnable is built from it and calls
		// loadNextPage on the activity it holds.
		listView.setOnScrollListener(new ListScrollListener(this));
		listView.setOnClickFootViewListener(new FootViewClickListener(this));
		listView.setOnTouchListener(new ListTouchListener(this));
		pullRefreshLayout.setRetryButtonClickedListener(new RetryClickListener(this));
		titleBar.setTopClickListener(new TopClickListener(this));
	}

	/**
	 * 加载界面参数，若已有的不足，则从接口获取
	 */
	private void loadIntentAndConfig() {
		// A SearchCondition passed in under search_condition turns the page into a preset search.
		// The title changes, the order id becomes 7, and intentCondition is sent with every list
		// request.
		SearchCondition condition = (SearchCondition) getIntent()
				.getSerializableExtra("search_condition");
		if (condition != null) {
			titleBar.setTitleText(R.string.house_channel_tencent);

			intentCondition = condition;
			orderById = 7;
		}
		// houses is created here, after the adapter. onHttpRecvOK clears and refills this same
		// list object and never replaces it.
		houses = new ArrayList<House>();
		// city is read once and kept for the life of the activity; every request and event below
		// uses it.
		city = CityManager.getInstance().getCityOrDefault();

		// The second-hand button in the empty tip shows only when the city has the second-hand
		// icon and also has a non-empty esfalias. If either is missing, the button is hidden.
		if (!PageTracker.hasSecondHandIcon(city)) {
			// 当前城市二手房数据不可用
			emptyTipView.setEsfButtonVisible(View.GONE);
		} else if (!TextUtils.isEmpty(city.getEsfalias())) {
			emptyTipView.setEsfButtonVisible(View.VISIBLE);
		} else {
			emptyTipView.setEsfButtonVisible(View.GONE);
		}
		// Filter options are fetched at most once a day per city. The date stored under
		// search_time plus the city id is compared with today's yyyy-MM-dd. For example, a stored
		// date from yesterday differs, so requestSearchSetting runs; an equal date uses the cache.
		String currentDate = DateFormatUtil.formatDate(Calendar.getInstance(),
				"yyyy-MM-dd");
		String preDate = HouseConfig
				.getString("search_time" + city.getCityid());
		if (currentDate != null && !currentDate.equals(preDate)) {
			// 默认每天获取一次筛选条件
			requestSearchSetting();
		} else {
			// A cached config counts only if it holds at least one condition. An absent or empty
			// cache falls back to the network even on the same day.
			CitySearchConfig config = HistoryStore.getCitySearchConfig(city.getCityid());
			if (config != null && config.getCityconf() != null
					&& config.getCityconf().size() > 0) {
				// 使用缓存的筛选条件加载数据
				applyConfig(config);
				// With cached filters the first page is requested at once. The network path does
				// the same later, in onHttpRecvOK, once the config has been saved.
				page = FIRST_PAGE;
				handler.sendEmptyMessage(LOAD_START);
				requestHouseList();
			} else {
				// 若获取不到筛选条件，则重新获取
				requestSearchSetting();
			}
		}
	}

	/**
	 * 根据筛选条件对象设置筛选条件
	 */
	private void applyConfig(final CitySearchConfig config) {
		// Only conditions whose param is region, housetype or price are used. Null entries and
		// other params are skipped, and a later entry with the same param overwrites an earlier
		// one.
		for (int i = 0; i < config.getCityconf().size(); i++) {
			SearchCondition condition = config.getCityconf().get(i);
			if (condition != null) {
				String param = condition.getParam();
				if ("region".equals(param)) {
					regionValues = condition.getValue();
				} else if ("housetype".equals(param)) {
					houseTypeValues = condition.getValue();
				} else if ("price".equals(param)) {
					priceValues = condition.getValue();
				}
			}
		}

		// The order choices are built in code, not taken from the config. Ids 0, 8, 9 and 4 stand
		// for default, price high to low, price low to high, and opening date nearest first. The
		// chosen id becomes orderById in refreshConditionTexts.
		orderByValues = new ArrayList<SearchConditionValue>();
		SearchConditionValue defaultOrder = new SearchConditionValue();
		defaultOrder.setId(String.valueOf(0));
		defaultOrder.setName("默认排序");
		orderByValues.add(defaultOrder);

		SearchConditionValue priceHighToLowOrder = new SearchConditionValue();
		priceHighToLowOrder.setId(String.valueOf(8));
		priceHighToLowOrder.setName("价格由高到低");
		orderByValues.add(priceHighToLowOrder);

		SearchConditionValue priceLowToHighOrder = new SearchConditionValue();
		priceLowToHighOrder.setId(String.valueOf(9));
		priceLowToHighOrder.setName("价格由低到高");
		orderByValues.add(priceLowToHighOrder);

		SearchConditionValue openDateOrder = new SearchConditionValue();
		openDateOrder.setId(String.valueOf(4));
		openDateOrder.setName("开盘时间由近到远");
		orderByValues.add(openDateOrder);

		// Each applied config creates a fresh order condition with id 0, which resets any order
		// chosen before. The region, price and house type conditions are kept as they were.
		orderByCondition = new SearchCondition();
		orderByCondition.setName(getString(R.string.search_condition_orderby));
		orderByCondition.setParam("orderby");
		orderByCondition.setId(String.valueOf(0));
	}

	/**
	 * 获取筛选栏的筛选值
	 */
	void requestSearchSetting() {
		// The response listener is this activity, so the reply comes back to its onHttpRecv
		// callbacks.
		DLPluginHelper.startHttpDataRequset(HouseApi.getInstance()
				.getSearchSettingRequest(city.getCityid()), this);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// The city properties are built on every click, even for buttons that log no event.
		Properties properties = new PropertiesSafeWrapper();
		properties.setProperty("city", city.getChannel());
		properties.setProperty("cityname", city.getCityname());
		// Each filter cell opens its picker only once applyConfig has loaded that cell's value
		// list; before then a tap only logs the event. Region and price use the two-wheel picker,
		// while house type and order use the option popup.
		if (regionLayout == v) {
			DLBoss.trackCustomEvent(Application.getInstance(),
					"qqhouse_newhouse_regionoption_clicknum", properties);
			if (regionValues != null) {
				highlightMainFilter("region");
				// The condition object is created on the first open and then reused, so the picker
				// receives the earlier choice and both bars share one selection.
				if (regionCondition == null) {
					regionCondition = new SearchCondition();
					regionCondition.setName(getString(R.string.search_condition_region));
					regionCondition.setParam("region");
				}
				DoubleConditionWheelView doubleWheelView = new DoubleConditionWheelView(
						this);
				doubleWheelView.setConditions(regionValues, regionCondition);
				doubleWheelView.setConditionSelectListener(this);
				doubleWheelView.show();
			}
		} else if (houseTypeLayout == v) {
			DLBoss.trackCustomEvent(Application.getInstance(),
					"qqhouse_newhouse_propertyoption_clicknum", properties);
			if (houseTypeValues != null) {
				highlightMainFilter("housetype");
				if (houseTypeCondition == null) {
					houseTypeCondition = new SearchCondition();
					houseTypeCondition.setName(getString(R.string.search_condition_housetype));
					houseTypeCondition.setParam("housetype");
				}
				OptionPopup popup = new OptionPopup(this);
				popup.setConditions(houseTypeValues, houseTypeCondition);
				popup.setConditionSelectListener(this);
				popup.show();
			}
		} else if (priceLayout == v) {
			DLBoss.trackCustomEvent(Application.getInstance(),
					"qqhouse_newhouse_priceoption_clicknum", properties);
			if (priceValues != null) {
				highlightMainFilter("price");
				if (priceCondition == null) {
					priceCondition = new SearchCondition();
					priceCondition.setName(getString(R.string.search_condition_price));
					priceCondition.setParam("price");
				}
				DoubleConditionWheelView doubleWheelView = new DoubleConditionWheelView(
						this);
				doubleWheelView.setConditions(priceValues, priceCondition);
				doubleWheelView.setConditionSelectListener(this);
				doubleWheelView.show();
			}
		} else if (orderByLayout == v) {
			DLBoss.trackCustomEvent(Application.getInstance(),
					"qqhouse_newhouse_orderoption_clicknum", properties);
			if (orderByValues != null) {
				// applyConfig normally creates the order condition already. This branch builds the
				// same default with id 0 if it is still null.
				if (orderByCondition == null) {
					orderByCondition = new SearchCondition();
					orderByCondition.setName(getString(R.string.search_condition_orderby));
					orderByCondition.setParam("orderby");
					orderByCondition.setId(String.valueOf(0));
				}
				highlightMainFilter("orderby");
				OptionPopup popup = new OptionPopup(this);
				popup.setConditions(orderByValues, orderByCondition);
				popup.setConditionSelectListener(this);
				popup.show();
			}
		} else if (regionLayoutHeader == v) {
			DLBoss.trackCustomEvent(Application.getInstance(),
					"qqhouse_newhouse_regionoption_clicknum", properties);
			if (regionValues != null) {
				highlightHeaderFilter("region");
				if (regionCondition == null) {
					regionCondition = new SearchCondition();
					regionCondition.setName(getString(R.string.search_condition_region));
					regionCondition.setParam("region");
				}
				DoubleConditionWheelView doubleWheelView = new DoubleConditionWheelView(
						this);
				doubleWheelView.setConditions(regionValues, regionCondition);
				doubleWheelView.setConditionSelectListener(this);
				doubleWheelView.show();
			}
		} else if (houseTypeLayoutHeader == v) {
			DLBoss.trackCustomEvent(Application.getInstance(),
					"qqhouse_newhouse_propertyoption_clicknum", properties);
			if (houseTypeValues != null) {
				highlightHeaderFilter("housetype");
				if (houseTypeCondition == null) {
					houseTypeCondition = new SearchCondition();
					houseTypeCondition
							.setName(getString(R.string.search_condition_housetype));
					houseTypeCondition.setParam("housetype");
				}
				OptionPopup popup = new OptionPopup(this);
				popup.setConditions(houseTypeValues, houseTypeCondition);
				popup.setConditionSelectListener(this);
				popup.show();
			}
		} else if (priceLayoutHeader == v) {
			DLBoss.trackCustomEvent(Application.getInstance(),
					"qqhouse_newhouse_priceoption_clicknum", properties);
			if (priceValues != null) {
				highlightHeaderFilter("price");
				if (priceCondition == null) {
					priceCondition = new SearchCondition();
					priceCondition
							.setName(getString(R.string.search_condition_price));
					priceCondition.setParam("price");
				}
				DoubleConditionWheelView doubleWheelView = new DoubleConditionWheelView(
						this);
				doubleWheelView.setConditions(priceValues, priceCondition);
				doubleWheelView.setConditionSelectListener(this);
				doubleWheelView.show();
			}
		} else if (orderByLayoutHeader == v) {
			DLBoss.trackCustomEvent(Application.getInstance(),
					"qqhouse_newhouse_orderoption_clicknum", properties);
			if (orderByValues != null) {
				if (orderByCondition == null) {
					orderByCondition = new SearchCondition();
					orderByCondition
							.setName(getString(R.string.search_condition_orderby));
					orderByCondition.setParam("orderby");
					orderByCondition.setId(String
							.valueOf(0));
				}
				highlightHeaderFilter("orderby");
				OptionPopup popup = new OptionPopup(this);
				popup.setConditions(orderByValues, orderByCondition);
				popup.setConditionSelectListener(this);
				popup.show();
			}
		} else if (groupButton == v) {
			DLBoss.trackCustomEvent(Application.getInstance(),
					"qqhouse_newhouse_housegroup_clicknum", properties);
			Intent intent = new Intent(this,
					GroupActivity.class);
			intent.putExtra("is_from_newhouse", true);
			startActivity(intent);
		} else if (newOpenButton == v) {
			DLBoss.trackCustomEvent(Application.getInstance(),
					"qqhouse_newhouse_monthhouse_clicknum", properties);
			Intent intent = new Intent();
			intent.putExtra("this_month_open", true);
			intent.putExtra("is_from_newhouse", true);
			intent.setClass(this, SearchResultActivity.class);
			startActivity(intent);
		} else if (discountButton == v) {
			Intent intent = new Intent(this,
					DiscountActivity.class);
			startActivity(intent);
		} else if (calculatorButton == v) {
			DLBoss.trackCustomEvent(Application.getInstance(),
					"qqhouse_newhouse_houselist_cal_clicknum", properties);

			// The calculator opens in the shared web-view screen, using the URL that was read from
			// CityManager when this activity was constructed.
			Intent intent = new Intent(this, HouseWebViewCommonActivity.class);
			intent.putExtra("house_param_url", calculatorUrl);
			intent.putExtra("house_param_init_type", true);
			startActivity(intent);
		}
	}

	@Override
	public void onConditionChanged(String param) {
		// Called after a picker choice. It clears the highlight, then rewrites both bars' labels,
		// which also updates orderById, and then reloads from page 1 so the new filters apply to
		// the whole list.
		refreshFilterTheme();
		refreshConditionTexts();
		page = FIRST_PAGE;
		requestHouseList();
	}

	@Override
	public void onConditionDismissed() {
		// Closing a picker without a choice only clears the highlight and sends no request.
		refreshFilterTheme();
	}

	/**
	 * 高亮主搜索栏的几个筛选条件文本
	 * 
	 * @param param
	 *            筛选条件的主参数
	 */
	private void highlightMainFilter(String param) {
		// Relies on each cell's child 0 being the label and child 1 the arrow. An unknown param
		// leaves both null and changes nothing.
		TextView textView = null;
		ImageView arrowImage = null;
		if ("region".equals(param)) {
			textView = (TextView) regionLayout.getChildAt(0);
			arrowImage = (ImageView) regionLayout.getChildAt(1);
		} else if ("housetype".equals(param)) {
			textView = (TextView) houseTypeLayout.getChildAt(0);
			arrowImage = (ImageView) houseTypeLayout.getChildAt(1);
		} else if ("price".equals(param)) {
			textView = (TextView) priceLayout.getChildAt(0);
			arrowImage = (ImageView) priceLayout.getChildAt(1);
		} else if ("orderby".equals(param)) {
			textView = (TextView) orderByLayout.getChildAt(0);
			arrowImage = (ImageView) orderByLayout.getChildAt(1);
		}
		if (textView != null) {
			// The pressed colour and arrow stay until refreshFilterTheme repaints every cell in
			// the normal state.
			textView.setTextColor(Color.parseColor("#FF2B61C0"));
		}
		if (arrowImage != null) {
			arrowImage.setImageResource(R.drawable.new_house_arrow_pressed);
		}
	}

	/**
	 * 高亮列表上部摘要栏的几个筛选条件
	 * 
	 * @param param
	 *            筛选条件的主参数
	 */
	private void highlightHeaderFilter(String param) {
		TextView textView = null;
		ImageView arrowImage = null;
		if ("region".equals(param)) {
			textView = (TextView) regionLayoutHeader.getChildAt(0);
			arrowImage = (ImageView) regionLayoutHeader.getChildAt(1);
		} else if ("housetype".equals(param)) {
			textView = (TextView) houseTypeLayoutHeader.getChildAt(0);
			arrowImage = (ImageView) houseTypeLayoutHeader.getChildAt(1);
		} else if ("price".equals(param)) {
			textView = (TextView) priceLayoutHeader.getChildAt(0);
			arrowImage = (ImageView) priceLayoutHeader.getChildAt(1);
		} else if ("orderby".equals(param)) {
			textView = (TextView) orderByLayoutHeader.getChildAt(0);
			arrowImage = (ImageView) orderByLayoutHeader.getChildAt(1);
		}
		if (textView != null) {
			textView.setTextColor(Color.parseColor("#FF2B61C0"));
		}
		if (arrowImage != null) {
			arrowImage.setImageResource(R.drawable.new_house_arrow_pressed);
		}
	}

	/**
	 * 刷新主筛选条件和列表头部文本
	 */
	private void refreshConditionTexts() {
		// Empty content or the 不限 choice shows the filter's default name instead of a value. A
		// null condition, meaning the filter has never been opened, leaves its labels untouched.
		if (regionCondition != null) {
			String content = regionCondition.getContent();
			if (TextUtils.isEmpty(content)
					|| "不限".equals(content)) {
				regionTextHeader.setText(R.string.search_condition_region);
				regionText.setText(R.string.search_condition_region);
			} else {
				regionText.setText(content);
				regionTextHeader.setText(content);
			}
		}
		if (priceCondition != null) {
			// Price ids are strings of the form low_high. For example, _5000 gives 5000 plus the
			// below suffix, 8000_ gives 8000 plus the above suffix, and 5000_8000 gives 5000 and
			// 8000, each with the yuan suffix, joined by a dash. An id that starts with _ and
			// contains 不限 gives an empty label and so the default name.
			String value = priceCondition.getId();
			String priceLabel = "";
			if (!TextUtils.isEmpty(value)) {
				if (value.startsWith("_") && value.contains("不限")) {
					priceLabel = "";
				} else if (value.startsWith("_")) {
					priceLabel = value.substring(value.indexOf("_") + 1)
							+ getString(R.string.search_condition_below);
				} else if (value.endsWith("_")) {
					// The split is at the first underscore, so the id is expected to hold a single
					// separator.
					priceLabel = value.substring(0, value.indexOf("_"))
							+ getString(R.string.search_condition_above);
				} else {
					String lowPrice = value.substring(0, value.indexOf("_"))
							+ getString(R.string.search_condition_yuan);
					String highPrice = value.substring(value.indexOf("_") + 1)
							+ getString(R.string.search_condition_yuan);
					priceLabel = lowPrice + "-" + highPrice;
				}
			}
			if (TextUtils.isEmpty(priceLabel)
					|| "不限".equals(priceLabel)) {
				priceTextHeader.setText(R.string.search_condition_price);
				priceText.setText(R.string.search_condition_price);
			} else {
				priceTextHeader.setText(priceLabel);
				priceText.setText(priceLabel);
			}
		}
		if (houseTypeCondition != null) {
			String content = houseTypeCondition.getContent();
			if (TextUtils.isEmpty(content)
					|| "不限".equals(content)) {
				houseTypeTextHeader
						.setText(R.string.search_condition_housetype);
				houseTypeText.setText(R.string.search_condition_housetype);
			} else {
				houseTypeTextHeader.setText(content);
				houseTypeText.setText(content);
			}
		}
		if (orderByCondition != null) {
			// orderById is replaced by the order condition's id on every call. After any filter
			// change, the 7 set for an intent search therefore gives way to the chosen or default
			// order. The id must parse as an integer.
			orderById = Integer.valueOf(orderByCondition.getId());
			String content = orderByCondition.getContent();
			// Unlike the other filters, the order label falls back to its default only when the
			// content is empty, not for 不限.
			if (TextUtils.isEmpty(content)) {
				orderByTextHeader.setText(R.string.search_condition_orderby);
				orderByText.setText(R.string.search_condition_orderby);
			} else {
				orderByTextHeader.setText(content);
				orderByText.setText(content);
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions include the three or four header rows, so the house index is position
		// minus getHeaderViewsCount. Taps on a header give a negative index and are ignored.
		if (position - listView.getHeaderViewsCount() >= 0) {
			final House model = houses.get(position - listView.getHeaderViewsCount());
			if (model != null) {
				Properties properties = new PropertiesSafeWrapper();
				properties.setProperty("city", city.getChannel());
				properties.setProperty("cityname", city.getCityname());
				DLBoss.trackCustomEvent(Application.getInstance(), "qqhouse_newhouse_houselist__clicknum", properties);
				Intent intent = new Intent(this, HouseDetailActivity.class);
				// The detail screen receives the house's murl and fid.
				intent.putExtra("house_url", model.getMurl());
				intent.putExtra("house_id", model.getFid());
				startActivity(intent);
			}
		}
	}

	/**
	 * 请求楼盘列表
	 */
	final void requestHouseList() {
		// Sends the city id, the region, price and house type conditions, the intent preset, the
		// order id, the 1-based page and the page size of 20, all as strings; the other search
		// slots are null. Callers set page first: FIRST_PAGE for a fresh list, or page plus one
		// through loadNextPage.
		DLPluginHelper
				.startHttpDataRequset(HouseApi.getInstance()
						.getMapSearchHouseRequest(city.getCityid(), null, null,
								null, null, null, regionCondition, null,
								priceCondition, houseTypeCondition, null,
								intentCondition, "" + orderById,
								"" + page, ""
										+ pageSize), this);
	}

 
	/**
	 * 按键事件
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back finishes the page on key up. Menu returns true so nothing else handles it, and
		// every other key goes to the superclass.
		boolean handled = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			return handled;
		} else {
			return super.onKeyUp(keyCode, event);
		}
		return handled;
	}

	public void applyNavTheme() {
		// The padding is read and written back unchanged, and then the row's background colour and
		// each button's theme are refreshed.
		int left = naviLayout.getPaddingLeft();
		int right = naviLayout.getPaddingRight();
		int top = naviLayout.getPaddingTop();
		int bottom = naviLayout.getPaddingBottom();
		naviLayout.setPadding(left, top, right, bottom);

		DLThemeSettingsHelper themeSettingsHelper = DLThemeSettingsHelper.getInstance();
		naviLayout.setBackgroundColor(themeSettingsHelper.getThemeColor(this, R.color.house_timeline_home_bg_color));
		discountButton.updateTheme();
		calculatorButton.updateTheme();

		groupButton.updateTheme();
		newOpenButton.updateTheme();
	}

	/**
	 * 皮肤
	 */
	@SuppressLint("ResourceAsColor") public void applyTheme() {

		// Repaints the whole page for the current day or night theme: adapter rows, the
		// pull-to-refresh frame, the empty tip, the navigation row, both filter bars, the list and
		// the title bar.
		if (adapter != null) {
			adapter.refresh();
		}

		if (pullRefreshLayout != null) {
			pullRefreshLayout.applyFrameLayoutTheme();
		}

		if (emptyTipView != null) {
			emptyTipView.updateTheme();
		}

		applyNavTheme();

		DLThemeSettingsHelper themeSettingsHelper = DLThemeSettingsHelper.getInstance();
		if (themeSettingsHelper.isNightTheme()) {
			int left = searchConditionBar.getPaddingLeft();
			int right = searchConditionBar.getPaddingRight();
			int top = searchConditionBar.getPaddingTop();
			int bottom = searchConditionBar.getPaddingBottom();
			searchConditionBar
					.setPadding(left, top, right, bottom);
			// setBackgroundResource replaces a view's padding with the new drawable's own padding.
			// Each cell's padding is therefore read before the swap and set again after it.
			left = regionLayout.getPaddingLeft();
			right = regionLayout.getPaddingRight();
			top = regionLayout.getPaddingTop();
			bottom = regionLayout.getPaddingBottom();
			regionLayout.setBackgroundResource(R.drawable.night_search_bar_left);
			regionLayout.setPadding(left, top, right, bottom);
			left = houseTypeLayout.getPaddingLeft();
			right = houseTypeLayout.getPaddingRight();
			top = houseTypeLayout.getPaddingTop();
			bottom = houseTypeLayout.getPaddingBottom();
			houseTypeLayout
					.setBackgroundResource(R.drawable.night_search_bar_middle);
			houseTypeLayout.setPadding(left, top, right, bottom);
			left = priceLayout.getPaddingLeft();
			right = priceLayout.getPaddingRight();
			top = priceLayout.getPaddingTop();
			bottom = priceLayout.getPaddingBottom();
			priceLayout.setBackgroundResource(R.drawable.night_search_bar_middle);
			priceLayout.setPadding(left, top, right, bottom);
			left = orderByLayout.getPaddingLeft();
			right = orderByLayout.getPaddingRight();
			top = orderByLayout.getPaddingTop();
			bottom = orderByLayout.getPaddingBottom();
			orderByLayout.setBackgroundResource(R.drawable.night_search_bar_right);
			orderByLayout.setPadding(left, top, right, bottom);
			left = regionLayoutHeader.getPaddingLeft();
			right = regionLayoutHeader.getPaddingRight();
			top = regionLayoutHeader.getPaddingTop();
			bottom = regionLayoutHeader.getPaddingBottom();
			regionLayoutHeader
					.setBackgroundResource(R.drawable.night_search_bar_left);
			regionLayoutHeader.setPadding(left, top, right, bottom);
			left = houseTypeLayoutHeader.getPaddingLeft();
			right = houseTypeLayoutHeader.getPaddingRight();
			top = houseTypeLayoutHeader.getPaddingTop();
			bottom = houseTypeLayoutHeader.getPaddingBottom();
			houseTypeLayoutHeader
					.setBackgroundResource(R.drawable.night_search_bar_middle);
			houseTypeLayoutHeader.setPadding(left, top, right, bottom);
			left = priceLayoutHeader.getPaddingLeft();
			right = priceLayoutHeader.getPaddingRight();
			top = priceLayoutHeader.getPaddingTop();
			bottom = priceLayoutHeader.getPaddingBottom();
			priceLayoutHeader
					.setBackgroundResource(R.drawable.night_search_bar_middle);
			priceLayoutHeader.setPadding(left, top, right, bottom);
			left = orderByLayoutHeader.getPaddingLeft();
			right = orderByLayoutHeader.getPaddingRight();
			top = orderByLayoutHeader.getPaddingTop();
			bottom = orderByLayoutHeader.getPaddingBottom();
			orderByLayoutHeader
					.setBackgroundResource(R.drawable.night_search_bar_right);
			orderByLayoutHeader.setPadding(left, top, right, bottom);
		} else {
			// The day branch mirrors the night one with the plain drawables, placed left, middle,
			// middle and right across the region, house type, price and order cells in both bars.
			int left = searchConditionBar.getPaddingLeft();
			int right = searchConditionBar.getPaddingRight();
			int top = searchConditionBar.getPaddingTop();
			int bottom = searchConditionBar.getPaddingBottom();
			searchConditionBar.setPadding(left, top,
					right, bottom);
			left = regionLayout.getPaddingLeft();
			right = regionLayout.getPaddingRight();
			top = regionLayout.getPaddingTop();
			bottom = regionLayout.getPaddingBottom();
			regionLayout.setBackgroundResource(R.drawable.search_bar_left);
			regionLayout.setPadding(left, top, right, bottom);
			left = houseTypeLayout.getPaddingLeft();
			right = houseTypeLayout.getPaddingRight();
			top = houseTypeLayout.getPaddingTop();
			bottom = houseTypeLayout.getPaddingBottom();
			houseTypeLayout.setBackgroundResource(R.drawable.search_bar_middle);
			houseTypeLayout.setPadding(left, top, right, bottom);
			left = priceLayout.getPaddingLeft();
			right = priceLayout.getPaddingRight();
			top = priceLayout.getPaddingTop();
			bottom = priceLayout.getPaddingBottom();
			priceLayout.setBackgroundResource(R.drawable.search_bar_middle);
			priceLayout.setPadding(left, top, right, bottom);
			left = orderByLayout.getPaddingLeft();
			right = orderByLayout.getPaddingRight();
			top = orderByLayout.getPaddingTop();
			bottom = orderByLayout.getPaddingBottom();
			orderByLayout.setBackgroundResource(R.drawable.search_bar_right);
			orderByLayout.setPadding(left, top, right, bottom);
			left = regionLayoutHeader.getPaddingLeft();
			right = regionLayoutHeader.getPaddingRight();
			top = regionLayoutHeader.getPaddingTop();
			bottom = regionLayoutHeader.getPaddingBottom();
			regionLayoutHeader.setBackgroundResource(R.drawable.search_bar_left);
			regionLayoutHeader.setPadding(left, top, right, bottom);
			left = houseTypeLayoutHeader.getPaddingLeft();
			right = houseTypeLayoutHeader.getPaddingRight();
			top = houseTypeLayoutHeader.getPaddingTop();
			bottom = houseTypeLayoutHeader.getPaddingBottom();
			houseTypeLayoutHeader
					.setBackgroundResource(R.drawable.search_bar_middle);
			houseTypeLayoutHeader.setPadding(left, top, right, bottom);
			left = priceLayoutHeader.getPaddingLeft();
			right = priceLayoutHeader.getPaddingRight();
			top = priceLayoutHeader.getPaddingTop();
			bottom = priceLayoutHeader.getPaddingBottom();
			priceLayoutHeader.setBackgroundResource(R.drawable.search_bar_middle);
			priceLayoutHeader.setPadding(left, top, right, bottom);
			left = orderByLayoutHeader.getPaddingLeft();
			right = orderByLayoutHeader.getPaddingRight();
			top = orderByLayoutHeader.getPaddingTop();
			bottom = orderByLayoutHeader.getPaddingBottom();
			orderByLayoutHeader.setBackgroundResource(R.drawable.search_bar_right);
			orderByLayoutHeader.setPadding(left, top, right, bottom);
		}
		// Resets label colours and arrows to match the new theme, which also clears any highlight
		// left from a picker.
		refreshFilterTheme();

		// Both filter bars and the list take the same themed background colour.
		searchBarHeader.setBackgroundColor(themeSettingsHelper.getThemeColor(this, R.color.house_timeline_home_bg_color));

		searchConditionBar.setBackgroundColor(themeSettingsHelper.getThemeColor(this, R.color.house_timeline_home_bg_color));
		listView.setBackgroundColor(themeSettingsHelper.getThemeColor(this, R.color.house_timeline_home_bg_color));
		listView.setSelector(themeSettingsHelper.getThemeDrawable(this, R.drawable.house_list_selector));
		if (titleBar != null) {
			titleBar.applyTitleBarTheme(this);
		}
	}

	/**
	 * Puts all eight filter labels back to the normal colour and all arrows back to the normal
	 * icon for the theme. The two branches differ only in the arrow drawable, because the text
	 * colour is the same in both. It runs after a picker closes or a choice is made, undoing the
	 * highlight.
	 */
	private void refreshFilterTheme() {
		TextView regionMainText = (TextView) regionLayout.getChildAt(0);
		TextView houseTypeMainText = (TextView) houseTypeLayout.getChildAt(0);
		TextView priceMainText = (TextView) priceLayout.getChildAt(0);
		TextView orderByMainText = (TextView) orderByLayout.getChildAt(0);
		ImageView regionMainArrow = (ImageView) regionLayout.getChildAt(1);
		ImageView houseTypeMainArrow = (ImageView) houseTypeLayout.getChildAt(1);
		ImageView priceMainArrow = (ImageView) priceLayout.getChildAt(1);
		ImageView orderByMainArrow = (ImageView) orderByLayout.getChildAt(1);
		TextView regionHeaderText = (TextView) regionLayoutHeader.getChildAt(0);
		TextView houseTypeHeaderText = (TextView) houseTypeLayoutHeader
				.getChildAt(0);
		TextView priceHeaderText = (TextView) priceLayoutHeader.getChildAt(0);
		TextView orderByHeaderText = (TextView) orderByLayoutHeader.getChildAt(0);
		ImageView regionHeaderArrow = (ImageView) regionLayoutHeader.getChildAt(1);
		ImageView houseTypeHeaderArrow = (ImageView) houseTypeLayoutHeader
				.getChildAt(1);
		ImageView priceHeaderArrow = (ImageView) priceLayoutHeader.getChildAt(1);
		ImageView orderByHeaderArrow = (ImageView) orderByLayoutHeader.getChildAt(1);
		if (DLThemeSettingsHelper.getInstance().isNightTheme()) {
			// 筛选主条件文本
			int mainNormalTextColor = Color.parseColor("#ff747474");
			regionMainText.setTextColor(mainNormalTextColor);
			houseTypeMainText.setTextColor(mainNormalTextColor);
			priceMainText.setTextColor(mainNormalTextColor);
			orderByMainText.setTextColor(mainNormalTextColor);
			regionMainArrow.setImageResource(R.drawable.night_new_house_arrow);
			houseTypeMainArrow
					.setImageResource(R.drawable.night_new_house_arrow);
			priceMainArrow.setImageResource(R.drawable.night_new_house_arrow);
			orderByMainArrow.setImageResource(R.drawable.night_new_house_arrow);
			// 列表头部筛选文本
			int headerNormalTextColor = Color.parseColor("#ff747474");
			regionHeaderText.setTextColor(headerNormalTextColor);
			houseTypeHeaderText.setTextColor(headerNormalTextColor);
			priceHeaderText.setTextColor(headerNormalTextColor);
			orderByHeaderText.setTextColor(headerNormalTextColor);
			regionHeaderArrow
					.setImageResource(R.drawable.night_new_house_arrow);
			houseTypeHeaderArrow
					.setImageResource(R.drawable.night_new_house_arrow);
			priceHeaderArrow.setImageResource(R.drawable.night_new_house_arrow);
			orderByHeaderArrow
					.setImageResource(R.drawable.night_new_house_arrow);
		} else {
			// 筛选主条件文本
			int mainNormalTextColor = Color.parseColor("#ff747474");
			regionMainText.setTextColor(mainNormalTextColor);
			houseTypeMainText.setTextColor(mainNormalTextColor);
			priceMainText.setTextColor(mainNormalTextColor);
			orderByMainText.setTextColor(mainNormalTextColor);
			regionMainArrow.setImageResource(R.drawable.new_house_arrow_normal);
			houseTypeMainArrow
					.setImageResource(R.drawable.new_house_arrow_normal);
			priceMainArrow.setImageResource(R.drawable.new_house_arrow_normal);
			orderByMainArrow.setImageResource(R.drawable.new_house_arrow_normal);
			// 列表头部筛选文本
			int headerNormalTextColor = Color.parseColor("#ff747474");
			regionHeaderText.setTextColor(headerNormalTextColor);
			houseTypeHeaderText.setTextColor(headerNormalTextColor);
			priceHeaderText.setTextColor(headerNormalTextColor);
			orderByHeaderText.setTextColor(headerNormalTextColor);
			regionHeaderArrow
					.setImageResource(R.drawable.new_house_arrow_normal);
			houseTypeHeaderArrow
					.setImageResource(R.drawable.new_house_arrow_normal);
			priceHeaderArrow.setImageResource(R.drawable.new_house_arrow_normal);
			orderByHeaderArrow
					.setImageResource(R.drawable.new_house_arrow_normal);
		}
	}

	/**
	 * page is raised before the request. If that request fails, onHttpRecvError steps page back by
	 * one, so a retry asks for the same page.
	 */
	final void loadNextPage() {
		page++;
		requestHouseList();
	}

	@Override
	public void onFilterDismissed() {
		// Same reset as onConditionDismissed.
		refreshFilterTheme();
	}

	public void onHttpRecvOK(final DLHttpDataRequest req, String content) {
		// Replies are routed by request tag. The first-page tag replaces the list, the more tag
		// appends to it, and search_setting stores and applies the filter options.
		if ("map_search_house".equals(req.getTag())) {
			SearchHouseList housesRes = HouseJsonParser
					.parseSearchHouseList(content);
			if (housesRes != null && housesRes.getData() != null
					&& housesRes.getData().length > 0) {
				House[] tmpHouseList = housesRes.getData();
				// page comes from the reply, not from the request. pageCount rounds up: a total of
				// 45 with pageSize 20 gives ceil(2.25) = 3, so once page reaches 3 the footer is
				// switched to its end state.
				page = housesRes.getPage();
				// total arrives as a string and must parse as an integer.
				total = Integer.valueOf(housesRes.getTotal());
				pageCount = (int) Math
						.ceil((double) total / pageSize);
				if (page >= pageCount) {
					listView.setFootViewAddMore(true, false, false);
				}
				// Clearing and refilling keeps the same list object that the rest of the activity
				// uses.
				houses.clear();
				for (int i = 0; i < tmpHouseList.length; i++) {
					houses.add(tmpHouseList[i]);
				}
				handler.sendEmptyMessage(LOAD_DATA);
			} else {
				// A reply with no houses empties the list and sends LOAD_FAIL. The same happens
				// when the parser returns null.
				houses.clear();
				handler.sendEmptyMessage(LOAD_FAIL);
			}
		} else if ("map_search_house_more".equals(req.getTag())) {
			SearchHouseList housesRes = HouseJsonParser
					.parseSearchHouseList(content);
			if (housesRes != null && housesRes.getData() != null
					&& housesRes.getData().length > 0) {
				House[] tmpSubList = housesRes.getData();
				page = housesRes.getPage();
				total = Integer.valueOf(housesRes.getTotal());
				pageCount = (int) Math
						.ceil((double) total / pageSize);
				if (page >= pageCount) {
					listView.setFootViewAddMore(true, false, false);
				}
				// Later pages are appended after the rows already loaded, in the order the reply
				// gives them.
				for (int i = 0; i < tmpSubList.length; i++) {
					houses.add(tmpSubList[i]);
				}
				handler.sendEmptyMessage(LOAD_DATA);
			} else {
				// An empty later page only changes the footer. The houses already shown stay, and
				// page keeps the value loadNextPage set.
				listView.setFootViewAddMore(true, false, false);
			}
		} else if ("search_setting"
				.equals(req.getTag())) {
			CitySearchConfig config = HouseJsonParser
					.parseCitySearchConfig(content);
			if (config != null && config.getCityconf() != null
					&& config.getCityconf().size() > 0) {
				// 若获取到筛选条件，则根据获取的条件加载数据
				applyConfig(config);
				// Today's date and the config are saved only after a non-empty config has been
				// applied, so the next start on the same day skips the request. An empty config
				// saves nothing and sends no list request.
				String currentDate = DateFormatUtil.formatDate(
						Calendar.getInstance(), "yyyy-MM-dd");
				HouseConfig.saveString("search_time"
						+ city.getCityid(), currentDate);
				HistoryStore.saveCitySearchConfig(city.getCityid(), config);
				// The first-page request is queued on the handler instead of running inside this
				// callback.
				handler.post(new Runnable() {
					@Override
					public void run() {
						page = FIRST_PAGE;
						handler.sendEmptyMessage(LOAD_START);
						requestHouseList();
					}
				});
			}
		}
	}

	public void onHttpRecvError(DLHttpDataRequest req, DLHttpCode error,
			String msg) {
		// A failed first page and a failed filter-setting request both show the frame's error
		// state and a no-network toast. A failed later page steps page back by one and updates the
		// footer instead, keeping the rows already loaded.
		if ("map_search_house".equals(req.getTag())) {
			pullRefreshLayout.showState(2);
			DLTipsToast.showTipsError(this.getString(R.string.string_http_data_nonet));
		} else if ("map_search_house_more".equals(req.getTag())) {
			page--;
			listView.setFootViewAddMore(true, true, true);
		}  else if ("search_setting"
				.equals(req.getTag())) {
			pullRefreshLayout.showState(2);
			DLTipsToast.showTipsError(this.getString(R.string.string_http_data_nonet));
		}
	}

	/**
	 * Cancelled requests change no state here.
	 */
	public void onHttpRecvCancelled(DLHttpDataRequest request) {

	}
}
