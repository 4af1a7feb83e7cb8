/*
 * Shows a paged list of houses for the current city, narrowed by a keyword, a condition passed in
 * the intent, or a newest-open mode, plus region, price, house type and sort filters built from a
 * per-city search config. onCreate runs initViews, then bindListeners, then parseIntent, which
 * picks the mode and loads the config from a same-day cache or from the network. From parseIntent,
 * the first page is requested only once a config is in hand. HTTP results come back to
 * onHttpRecvOK and onHttpRecvError, which tell first-page, more-results and config responses apart
 * by request tag and update houses, total and page. Filter popups report through
 * onConditionChanged, which rewrites the labels, copies the sort id into orderById and reloads
 * page one, while the theme methods recolour the bar, arrows and summary for day or night.
 */
package com.tencent.news.house.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.Lib.DLBasePluginActivity;
import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.dynamicload.exportView.DLTitleBar;
import com.tencent.news.dynamicload.exportView.ptr.DLPullRefreshListView;
import com.tencent.news.dynamicload.exportView.ptr.DLPullToRefreshFrameLayout;
import com.tencent.news.house.R;
import com.tencent.news.house.adapter.HouseAdapter;
import com.tencent.news.house.adapter.HouseAdapter.Type;
import com.tencent.news.house.api.HouseApi;
import com.tencent.news.house.api.HouseJsonParser;
import com.tencent.news.house.prefs.HouseConfig;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.copy.PropertiesSafeWrapper;
import com.tencent.news.house.model.City;
import com.tencent.news.house.model.CitySearchConfig;
import com.tencent.news.house.model.House;
import com.tencent.news.house.model.SearchCondition;
import com.tencent.news.house.model.SearchConditionValue;
import com.tencent.news.house.model.SearchHouseList;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.manager2.DateFormatUtil;
import com.tencent.news.house.manager2.HistoryStore;
import com.tencent.news.house.manager2.PageTracker;
import com.tencent.news.house.view.ConditionSelectListener;
import com.tencent.news.house.view.DoubleConditionWheelView;
import com.tencent.news.house.view.OptionPopup;
import com.tencent.news.house.view.SearchResultEmptyTipView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;

/**
 * 搜索结果页面。
 */
@SuppressLint("ResourceAsColor")
public class SearchResultActivity extends DLBasePluginActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DLHttpDataResponse, ConditionSelectListener {
	/**
	 * Pull-to-refresh list taken from refreshLayout in initViews; its item clicks come back to
	 * onItemClick here.
	 */
	DLPullRefreshListView listView;
	DLPullToRefreshFrameLayout refreshLayout;
	SearchResultEmptyTipView emptyTipView;
	private RelativeLayout regionLayout;
	private RelativeLayout priceLayout;
	private RelativeLayout houseTypeLayout;
	private RelativeLayout orderByLayout;
	private TextView regionText;
	private TextView priceText;
	private TextView houseTypeText;
	private TextView orderByText;
	private DLTitleBar titleBar;
	private ViewGroup conditionBar;
	/**
	 * Option lists for the region, price and house type filters, filled by applyCityConfig from
	 * the city config; while a list is null, tapping its cell does nothing.
	 */
	private List<SearchConditionValue> regionValues;
	private List<SearchConditionValue> priceValues;
	private List<SearchConditionValue> houseTypeValues;
	private List<SearchConditionValue> orderByValues;
	/**
	 * Loaded houses in list order: a first-page response replaces the contents, a more-results
	 * response appends, and onItemClick indexes into it by position. It is created in parseIntent,
	 * so it is null before that.
	 */
	List<House> houses = null;
	HouseAdapter adapter = null;
	/**
	 * Set only when the intent has a non-empty keyword and neither newest-open mode nor a passed
	 * condition applies; when null it stays out of the summary text.
	 */
	String keyword = null;

	/** 区域条件 **/
	private SearchCondition regionCondition = null;
	/** 价格条件 **/
	private SearchCondition priceCondition = null;
	/** 户型条件 **/
	private SearchCondition houseTypeCondition = null;
	/** 排序条件 **/
	private SearchCondition orderByCondition = null;
	/** 开盘时间等条件 **/
	private SearchCondition searchCondition = null;

	/**
	 * Holds the id of the selected sort. It is sent as the order parameter.
	 */
	private int orderById = 0;

	/**
	 * Current or default city from CityManager; its id keys the house request, the cached config
	 * and the stored fetch day.
	 */
	City city = null;
	/**
	 * Page number sent with each house request; it is reset to 1 whenever a filter changes or a
	 * config arrives.
	 */
	int page = 1;
	/** The first page as a request parameter, as SearchActivity passes it. */
	public static final String FIRST_PAGE = "1";
	/**
	 * Sent as the page size on every house request.
	 */
	private int pageSize = 20;
	/**
	 * Total match count from the last first-page response, or zero after an empty one;
	 * hasMoreHouses and the summary text read it.
	 */
	int total = 0;

	/**
	 * Views of the summary bar inflated from a ViewStub; they stay null until
	 * inflateConditionResult first runs, so every use is null-checked.
	 */
	private View conditionResultView;
	private TextView conditionTextView;
	private TextView numTextView;

	/**
	 * True when the intent asks for the newest-open listing; it decides the adapter type, the
	 * title, the condition sent and which tracking events fire.
	 */
	private boolean isThisMonthOpen = false;

	/**
	 * Summary text, rebuilt from empty on each updateConditionText call.
	 */
	private String conditionDesc;
	/**
	 * City channel and name, attached to every tracking event this screen sends.
	 */
	Properties trackProperties;

	/**
	 * Entry flags from the intent; they matter only together with isThisMonthOpen, where they
	 * choose the key of the timed event.
	 */
	private boolean isNewOpenFromHome;
	private boolean isFromNewHouse;

	/**
	 * Receives the result messages sent after house responses and runs the reload queued after a
	 * config arrives; it is built with this activity.
	 */
	Handler handler = new ResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		// initViews must run before parseIntent, which uses city, adapter, titleBar and
		// refreshLayout; parseIntent must run before the tracking below because it sets
		// isThisMonthOpen.
		initViews();
		bindListeners();
		parseIntent(getIntent());
		// Counts each creation of the screen; the next event depends on whether it opened in
		// newest-open mode or from a chosen condition.
		DLBoss.trackCustomEvent(Application.getInstance(), "qqhouse_searchresult_clicknum", trackProperties);
		if (isThisMonthOpen) {
			DLBoss.trackCustomEvent(Application.getInstance(), "qqhouse_newesthouse_clicknum", trackProperties);
		} else {
			//选一个筛选，进入搜索结果页
			DLBoss.trackCustomEvent(Application.getInstance(), "qqhouse_searchoptionresult_clicknum", trackProperties);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adapter != null) {
			// Redraws the current rows each time the screen comes back to the front.
			adapter.notifyDataSetChanged();
		}

		// Starts a timed event whose end is sent in onPause under the same checks, so each visible
		// stretch is measured; if both flags are set, isFromNewHouse wins.
		if (isThisMonthOpen) {
			if (isFromNewHouse) {
				DLBoss.trackCustomBeginKVEvent(Application.getInstance(), "qqhouse_newhouse_monthhouse_time", trackProperties);
			} else if (isNewOpenFromHome) {
				DLBoss.trackCustomBeginKVEvent(Application.getInstance(), "qqhouse_card_newesthouse_time", trackProperties);
			}
		}
	}

	private void initViews() {
		// The city is read first because the tracking properties and the empty view's button rule
		// both depend on it.
		city = CityManager.getInstance().getCityOrDefault();
		// 加入属性
		trackProperties = new PropertiesSafeWrapper();
		trackProperties.setProperty("city", city.getChannel());
		trackProperties.setProperty("cityname", city.getCityname());

		refreshLayout = (DLPullToRefreshFrameLayout) findViewById(R.id.search_result_listview);
		refreshLayout.setAttribute(false, true, false, false, -1);
		refreshLayout.Init();

		emptyTipView = (SearchResultEmptyTipView) findViewById(R.id.search_result_empty);
		// The second-hand button shows only when the city has the icon and a non-empty alias;
		// every other case hides it.
		if (PageTracker.hasSecondHandIcon(city)) {
			if (!TextUtils.isEmpty(city.getEsfalias())) {
				emptyTipView.setEsfButtonVisible(View.VISIBLE);
			} else {
				emptyTipView.setEsfButtonVisible(View.GONE);
			}
		} else {
			emptyTipView.setEsfButtonVisible(View.GONE);
		}

		listView = refreshLayout.getPullToRefreshListView();
		// The adapter is built around the inner list view of the pull-to-refresh frame.
		adapter = new HouseAdapter(this, listView);
		listView.setAdapter(adapter);

		titleBar = (DLTitleBar) findViewById(R.id.search_result_title_bar);
		titleBar.showBackBtn();

		// In each filter cell, child 0 is the label and child 1 is the arrow; highlightCondition
		// and applyArrowTheme cast the children by that order.
		conditionBar = (ViewGroup) findViewById(R.id.search_condition_bar);
		regionLayout = (RelativeLayout) findViewById(R.id.layout_region);
		priceLayout = (RelativeLayout) findViewById(R.id.layout_price);
		houseTypeLayout = (RelativeLayout) findViewById(R.id.layout_housetype);
		orderByLayout = (RelativeLayout) findViewById(R.id.layout_orderby);
		regionText = (TextView) findViewById(R.id.txt_region);
		priceText = (TextView) findViewById(R.id.tv_price);
		houseTypeText = (TextView) findViewById(R.id.txt_housetype);
		orderByText = (TextView) findViewById(R.id.txt_orderby);


	}
	
	private void inflateConditionResult() {
		// A ViewStub can be inflated only once and then leaves the hierarchy, so the first call
		// inflates it and later calls just make the bar visible again.
		if (conditionResultView == null) {
			ViewStub viewStub = (ViewStub) findViewById(R.id.viewStubConditionResult);
			if (viewStub != null) {
				View view = viewStub.inflate();
				if (view != null) {
					conditionResultView = view.findViewById(R.id.view_condition_result);
					conditionTextView = (TextView) view.findViewById(R.id.txt_condition);
					numTextView = (TextView) view.findViewById(R.id.txt_num);
				}
			}
		} else {
			conditionResultView.setVisibility(View.VISIBLE);
		}
		
		// The colours are applied on every call, so the bar follows whichever theme is current.
		applyConditionTextTheme();
	}
	
	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		// The back, footer, retry, top and second-hand listeners are built with this activity; the
		// filter cells and the list items come back to onClick and onItemClick here.
		titleBar.setBackClickListener(new FinishClickListener(this));
		regionLayout.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		houseTypeLayout.setOnClickListener(this);
		orderByLayout.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnClickFootViewListener(new FootViewClickListener(this));
		refreshLayout.setRetryButtonClickedListener(new RetryClickListener(this));
		titleBar.setTopClickListener(new TopClickListener(this));
		emptyTipView.setEsfOnClickListener(new EsfSearchClickListener(this));
	}

	/**
	 * 解析Intent
	 * 
	 * @param intent
	 */
	private void parseIntent(Intent intent) {
		// The list is created here, so houses stays null until the intent has been parsed.
		houses = new ArrayList<House>();
		String keyword = intent.getStringExtra("search_keyword");
		isThisMonthOpen = intent.getBooleanExtra("this_month_open", false);

		SearchCondition condition = (SearchCondition) getIntent().getSerializableExtra("search_condition");

		isNewOpenFromHome = intent.getBooleanExtra("is_newopen_from_home", false);
		isFromNewHouse = intent.getBooleanExtra("is_from_newhouse", false);
		// One mode is chosen, in this order: newest-open, then a passed condition, then a keyword.
		// With none of them, searchCondition and keyword stay null and the title is left as laid
		// out.
		if (isThisMonthOpen) {
			adapter.setType(Type.RecentOpen);
			SearchCondition newCondition = new SearchCondition();
			// Stored as searchCondition, which requestHouseList sends as feature.
			newCondition.setId(String.valueOf(996));
			newCondition.setContent("最新开盘");
			this.searchCondition = newCondition;
			titleBar.setTitleText("最新开盘");
		} else if (condition != null) {
			this.searchCondition = condition;
			titleBar.setTitleText(condition.getContent());
		} else if (!TextUtils.isEmpty(keyword)) {
			titleBar.setTitleText(R.string.search_result_title);
			this.keyword = keyword;
		}

		// 请求搜索页筛选条件配置参数
		String today = DateFormatUtil.formatDate(Calendar.getInstance(), "yyyy-MM-dd");
		// The last config fetch is stored per city as a formatted day under search_time plus the
		// city id, so comparing it with today fetches the config again on the first visit of each
		// new day.
		String day = HouseConfig.getString("search_time" + city.getCityid());
		if (today != null && !today.equals(day)) {
			requestSearchSetting();
		} else {
			CitySearchConfig cityConfig = HistoryStore.getCitySearchConfig(city.getCityid());
			// A same-day cache that is missing or holds no conditions also triggers a fetch.
			if (cityConfig == null || cityConfig.getCityconf() == null || cityConfig.getCityconf().size() <= 0) {
				requestSearchSetting();
			} else {
				// Only this cached path requests the first page straight away; the fetch path
				// waits for the config response, and if that fails no house request is made from
				// here.
				applyCityConfig(cityConfig);
				page = 1;
				refreshLayout.showState(3);
				requestHouseList();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (isThisMonthOpen) {
			if (isFromNewHouse) {
				// Ends the timed events that onResume began, under the same conditions.
				DLBoss.trackCustomEndKVEvent(Application.getInstance(), "qqhouse_newhouse_monthhouse_time", trackProperties);
			} else if (isNewOpenFromHome) {
				DLBoss.trackCustomEndKVEvent(Application.getInstance(), "qqhouse_card_newesthouse_time", trackProperties);
			}
		}
		// Records this screen's simple class name as the previous screen for PageTracker.
		PageTracker.setPreActivity(getClass().getSimpleName());
	}

	/**
	 * 是否有更多房源
	 * 
	 * @return true - 有更多房源数据
	 */
	final boolean hasMoreHouses() {
		// Compares the loaded count with the server total: with total 45 and 20 loaded it returns
		// true, with 45 loaded it returns false, and a null list gives false.
		return houses != null && houses.size() < total;
	}

	final void updateConditionText() {
		conditionDesc = "";
		if (!TextUtils.isEmpty(keyword)) {
			// conditionDesc was just reset to empty, so a keyword is always added without a
			// separator; the separator only joins a later condition, as keyword A and content B
			// give "A | B".
			if (TextUtils.isEmpty(conditionDesc)) {
				conditionDesc += keyword;
			} else {
				conditionDesc += " | " + keyword;
			}
		}

		if (searchCondition != null) {
			String content = searchCondition.getContent();
			if (!TextUtils.isEmpty(content)) {
				if (TextUtils.isEmpty(conditionDesc)) {
					conditionDesc += content;
				} else {
					conditionDesc += " | " + content;
				}
			}
		}
		// Inflate first, because the text views are null until the stub has been inflated.
		inflateConditionResult();
		if (conditionTextView != null) {
			// Both strings are format resources: the summary text and the total are filled into
			// them.
			conditionTextView.setText(getString(R.string.new_house_condition, conditionDesc));
		}
		if (numTextView != null) {
			numTextView.setText(getString(R.string.new_house_num, total));
		}
	}

	/**
	 * 根据城市搜索配置设置各筛选条件
	 * 
	 * @param cityConfig
	 */
	private void applyCityConfig(CitySearchConfig cityConfig) {
		// Only the region, housetype and price entries are used and other params are ignored; a
		// repeated param overwrites the earlier one. Filters missing from the config keep their
		// previous lists, which are null on a first load.
		for (int i = 0; i < cityConfig.getCityconf().size(); i++) {
			SearchCondition baseCondition = cityConfig.getCityconf().get(i);
			if (baseCondition != null) {
				String param = baseCondition.getParam();
				if ("region".equals(param)) {
					regionValues = baseCondition.getValue();
				} else if ("housetype".equals(param)) {
					houseTypeValues = baseCondition.getValue();
				} else if ("price".equals(param)) {
					priceValues = baseCondition.getValue();
				}
			}
		}

		// The sort options are fixed here rather than taken from the config. Their ids become
		// orderById.
		orderByValues = new ArrayList<SearchConditionValue>();
		SearchConditionValue order0 = new SearchConditionValue();
		order0.setId(String.valueOf(0));
		order0.setName("默认排序");
		orderByValues.add(order0);
		SearchConditionValue order1 = new SearchConditionValue();
		order1.setId(String.valueOf(8));
		order1.setName("价格由高到低");
		orderByValues.add(order1);
		SearchConditionValue order2 = new SearchConditionValue();
		order2.setId(String.valueOf(9));
		order2.setName("价格由低到高");
		orderByValues.add(order2);
		SearchConditionValue order3 = new SearchConditionValue();
		order3.setId(String.valueOf(4));
		order3.setName("开盘时间由近到远");
		orderByValues.add(order3);

		// A fresh sort condition with id 0 replaces any earlier one; orderById itself changes only
		// in refreshConditionLabels.
		orderByCondition = new SearchCondition();
		orderByCondition.setName(getString(R.string.search_condition_orderby));
		orderByCondition.setParam("orderby");
		orderByCondition.setId(String.valueOf(0));
	}

	/**
	 * 设置文字为高亮模式
	 * 
	 * @param param
	 */
	private void highlightCondition(String param) {
		// An unknown param leaves both views null, and nothing changes.
		TextView text = null;
		ImageView arrow = null;
		if ("region".equals(param)) {
			text = (TextView) regionLayout.getChildAt(0);
			arrow = (ImageView) regionLayout.getChildAt(1);
		} else if ("housetype".equals(param)) {
			text = (TextView) houseTypeLayout.getChildAt(0);
			arrow = (ImageView) houseTypeLayout.getChildAt(1);
		} else if ("price".equals(param)) {
			text = (TextView) priceLayout.getChildAt(0);
			arrow = (ImageView) priceLayout.getChildAt(1);
		} else if ("orderby".equals(param)) {
			text = (TextView) orderByLayout.getChildAt(0);
			arrow = (ImageView) orderByLayout.getChildAt(1);
		}
		if (text != null) {
			// The highlight stays until applyArrowTheme resets the colours, when a popup closes or
			// a choice is made.
			text.setTextColor(Color.parseColor("#ff2b61c0"));
		}
		if (arrow != null) {
			arrow.setImageResource(R.drawable.new_house_arrow_pressed);
		}
	}

	/**
	 * 单条房源点击监听器
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes houses directly; a null entry opens nothing.
		House house = houses.get(position);

		// 进入HouseDetailActivity
		if (house != null) {
			Intent intent;
			intent = new Intent(this, HouseDetailActivity.class);
			// The detail screen receives the house fid and murl values.
			intent.putExtra("house_id", house.getFid());
			intent.putExtra("house_url", house.getMurl());
			startActivity(intent);
		}
	}

	/**
	 * 点击监听器
	 */
	@Override
	public void onClick(View v) {
		// A cell opens a picker only once its option list has loaded. Region and price use the
		// two-column wheel, house type and sort use the option popup, and all of them report back
		// through onConditionChanged or the dismiss callbacks.
		if (regionLayout == v) {
			if (regionValues != null) {
				highlightCondition("region");
				// The condition object is made on the first tap and then reused, so each popup
				// gets the same object that refreshConditionLabels and requestHouseList later
				// read.
				if (regionCondition == null) {
					regionCondition = new SearchCondition();
					regionCondition.setName(getString(R.string.search_condition_region));
					regionCondition.setParam("region");
				}
				DoubleConditionWheelView wheel = new DoubleConditionWheelView(this);
				wheel.setConditions(regionValues, regionCondition);
				wheel.setConditionSelectListener(this);
				wheel.show();
			}
		} else if (houseTypeLayout == v) {
			if (houseTypeValues != null) {
				highlightCondition("housetype");
				if (houseTypeCondition == null) {
					houseTypeCondition = new SearchCondition();
					houseTypeCondition.setName(getString(R.string.search_condition_housetype));
					houseTypeCondition.setParam("housetype");
				}

				OptionPopup optionPopup = new OptionPopup(this);
				optionPopup.setConditions(houseTypeValues, houseTypeCondition);
				optionPopup.setConditionSelectListener(this);
				optionPopup.show();
			}
		} else if (priceLayout == v) {
			if (priceValues != null) {
				highlightCondition("price");
				if (priceCondition == null) {
					priceCondition = new SearchCondition();
					priceCondition.setName(getString(R.string.search_condition_price));
					priceCondition.setParam("price");
				}
				DoubleConditionWheelView wheel = new DoubleConditionWheelView(this);
				wheel.setConditions(priceValues, priceCondition);
				wheel.setConditionSelectListener(this);
				wheel.show();
			}
		} else if (orderByLayout == v) {
			if (orderByValues != null) {
				// Normally applyCityConfig has already built this; the branch builds the same
				// default with id 0.
				if (orderByCondition == null) {
					orderByCondition = new SearchCondition();
					orderByCondition.setName(getString(R.string.search_condition_orderby));
					orderByCondition.setParam("orderby");
					orderByCondition.setId(String.valueOf(0));
				}
				highlightCondition("orderby");
				OptionPopup optionPopup = new OptionPopup(this);
				optionPopup.setConditions(orderByValues, orderByCondition);
				optionPopup.setConditionSelectListener(this);
				optionPopup.show();

			}
		}
	}

	/**
	 * 向服务器请求房源列表
	 */
	final void requestHouseList() {
		// The sort is carried by orderById, which refreshConditionLabels sets.
		DLHttpDataRequest request = HouseApi.getInstance().getMapSearchHouseRequest(city.getCityid(), null, null, null, null, keyword, regionCondition, null, priceCondition, houseTypeCondition, null, searchCondition, "" + orderById,
				"" + page, "" + pageSize);
		// Conditions not yet chosen and a null keyword are passed as they are; orderById, page and
		// pageSize travel as decimal strings, so sort 9 on page 2 sends "9" and "2". The answer
		// arrives in onHttpRecvOK or onHttpRecvError with the request's tag.
		DLPluginHelper.startHttpDataRequset(request, this);
	}

	/**
	 * 向服务器请求搜索参数配置
	 */
	private void requestSearchSetting() {
		String cityid = city.getCityid();
		// The response comes back to this activity tagged search_setting.
		DLHttpDataRequest request = HouseApi.getInstance().getSearchSettingRequest(cityid);
		DLPluginHelper.startHttpDataRequset(request, this);
	}

	@Override
	public void onHttpRecvOK(DLHttpDataRequest request, String response) {
		// Responses are told apart by request tag: the first-page tag replaces the list, the more
		// tag appends to it, and search_setting applies the config.
		if ("map_search_house".equals(request.getTag())) {
			SearchHouseList result = HouseJsonParser.parseSearchHouseList(response);
			if (result != null && result.getData() != null && result.getData().length > 0) {
				House[] list = result.getData();
				// total is taken only from first-page responses; a non-numeric total throws
				// NumberFormatException.
				total = Integer.valueOf(result.getTotal());
				// Clearing before adding makes a reload, such as the one after a filter change,
				// hold only the new page.
				houses.clear();
				for (int i = 0; i < list.length; i++) {
					houses.add(list[i]);
				}
				handler.sendEmptyMessage(256);
			} else {
				// An empty or unparsable first page zeroes total, so hasMoreHouses turns false,
				// while the houses list keeps its previous contents.
				total = 0;
				handler.sendEmptyMessage(258);
			}
		} else if ("map_search_house_more".equals(request.getTag())) {
			SearchHouseList result = HouseJsonParser.parseSearchHouseList(response);
			if (result != null && result.getData() != null && result.getData().length > 0) {
				House[] list = result.getData();
				for (int i = 0; i < list.length; i++) {
					houses.add(list[i]);
				}
				handler.sendEmptyMessage(257);
			} else {
				// An empty extra page updates the footer directly and leaves total and page
				// unchanged.
				listView.setFootViewAddMore(true, false, false);
			}
		} else if ("search_setting".equals(request.getTag())) {
			CitySearchConfig result = HouseJsonParser.parseCitySearchConfig(response);
			// An empty or unparsable config is ignored: nothing is cached and no house list is
			// requested.
			if (result != null && result.getCityconf() != null && result.getCityconf().size() > 0) {
				applyCityConfig(result);
				String today = DateFormatUtil.formatDate(Calendar.getInstance(), "yyyy-MM-dd");
				// The day is saved together with the config, so parseIntent reuses the cache until
				// the date changes.
				HouseConfig.saveString("search_time" + city.getCityid(), today);
				HistoryStore.saveCitySearchConfig(city.getCityid(), result);

				// The page reset and the first request are queued on handler, so they run as a
				// later message rather than inside this callback.
				handler.post(new Runnable() {
					@Override
					public void run() {
						page = 1;
						refreshLayout.showState(3);
						requestHouseList();
					}
				});
			}
		}
	}

	@Override
	public void onHttpRecvError(DLHttpDataRequest request, DLHttpCode code, String error) {
		if ("map_search_house".equals(request.getTag())) {
			// A failed first page only changes the frame state; houses and total are left as they
			// were.
			refreshLayout.showState(2);
		} else if ("map_search_house_more".equals(request.getTag())) {
			// A failed extra page steps page back by one and sets the footer with all three flags
			// true; no houses are added.
			page--;
			listView.setFootViewAddMore(true, true, true);
		} else if ("search_setting".equals(request.getTag())) {
			// Without a config the option lists stay null and taps do nothing, so the whole bar is
			// hidden.
			conditionBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Cancelled requests are ignored, and page and the lists are left as they are.
	 */
	@Override
	public void onHttpRecvCancelled(DLHttpDataRequest request) {

	}

	@Override
	public void onBackPressed() {
		// Back closes the screen directly.
		finish();
	}

	/**
	 * Re-applies day or night colours to every part of the screen; it uses listView, conditionBar
	 * and the cells without null checks, so initViews must have run.
	 */
	public void applyTheme(){
		if(titleBar != null){
			titleBar.applyTitleBarTheme(this);
		}
		
		if(refreshLayout != null){
			refreshLayout.applyFrameLayoutTheme();
		}
		
		if(emptyTipView != null){
			emptyTipView.updateTheme();
		}
		
		listView.setBackgroundColor(DLThemeSettingsHelper.getInstance().getThemeColor(this, R.color.house_timeline_home_bg_color));
		listView.setSelector(DLThemeSettingsHelper.getInstance().getThemeDrawable(this, R.drawable.house_list_selector));
		
		applyConditionTextTheme();
		
		if(DLThemeSettingsHelper.getInstance().isNightTheme()){
			conditionBar.setBackgroundColor(Color.parseColor("#ff1e2024"));

			// Padding is read before and restored after setBackgroundResource, because setting a
			// background drawable can replace a view's padding with the drawable's own. Each cell
			// gets a left, middle or right background that matches its place in the bar.
			int paddingLeft = regionLayout.getPaddingLeft();
			int paddingRight = regionLayout.getPaddingRight();
			int paddingTop = regionLayout.getPaddingTop();
			int paddingBottom = regionLayout.getPaddingBottom();
			regionLayout.setBackgroundResource(R.drawable.night_search_bar_left);
			regionLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

			paddingLeft = houseTypeLayout.getPaddingLeft();
			paddingRight = houseTypeLayout.getPaddingRight();
			paddingTop = houseTypeLayout.getPaddingTop();
			paddingBottom = houseTypeLayout.getPaddingBottom();
			houseTypeLayout.setBackgroundResource(R.drawable.night_search_bar_middle);
			houseTypeLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

			paddingLeft = priceLayout.getPaddingLeft();
			paddingRight = priceLayout.getPaddingRight();
			paddingTop = priceLayout.getPaddingTop();
			paddingBottom = priceLayout.getPaddingBottom();
			priceLayout.setBackgroundResource(R.drawable.night_search_bar_middle);
			priceLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

			paddingLeft = orderByLayout.getPaddingLeft();
			paddingRight = orderByLayout.getPaddingRight();
			paddingTop = orderByLayout.getPaddingTop();
			paddingBottom = orderByLayout.getPaddingBottom();
			orderByLayout.setBackgroundResource(R.drawable.night_search_bar_right);
			orderByLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		} else {
			// The day branch mirrors the night one, with the day drawables and bar colour.
			conditionBar.setBackgroundColor(Color.parseColor("#fff0f0f0"));
			
			int paddingLeft = regionLayout.getPaddingLeft();
			int paddingRight = regionLayout.getPaddingRight();
			int paddingTop = regionLayout.getPaddingTop();
			int paddingBottom = regionLayout.getPaddingBottom();
			regionLayout.setBackgroundResource(R.drawable.search_bar_left);
			regionLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			
			
			paddingLeft = houseTypeLayout.getPaddingLeft();
			paddingRight = houseTypeLayout.getPaddingRight();
			paddingTop = houseTypeLayout.getPaddingTop();
			paddingBottom = houseTypeLayout.getPaddingBottom();
			houseTypeLayout.setBackgroundResource(R.drawable.search_bar_middle);
			houseTypeLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

			paddingLeft = priceLayout.getPaddingLeft();
			paddingRight = priceLayout.getPaddingRight();
			paddingTop = priceLayout.getPaddingTop();
			paddingBottom = priceLayout.getPaddingBottom();
			priceLayout.setBackgroundResource(R.drawable.search_bar_middle);
			priceLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

			paddingLeft = orderByLayout.getPaddingLeft();
			paddingRight = orderByLayout.getPaddingRight();
			paddingTop = orderByLayout.getPaddingTop();
			paddingBottom = orderByLayout.getPaddingBottom();
			orderByLayout.setBackgroundResource(R.drawable.search_bar_right);
			orderByLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		}
		
		// Resets all four cells to their normal colour and arrow, which also clears any highlight.
		applyArrowTheme();
	}
	
	private void applyConditionTextTheme(){
		if(DLThemeSettingsHelper.getInstance().isNightTheme()){
			// Every view is null-checked because applyTheme can call this before the summary bar
			// has been inflated.
			if(conditionResultView != null){
				conditionResultView.setBackgroundResource(R.drawable.night_house_tost_bar);
			}
			if(conditionTextView != null){
				conditionTextView.setTextColor(Color.parseColor("#ff505356"));
				
			}
			if(numTextView != null){
				numTextView.setTextColor(Color.parseColor("#ff505356"));
			}
		} else {
			if(conditionResultView != null){
				conditionResultView.setBackgroundResource(R.drawable.house_tost_bar);
			}
			if(conditionTextView != null){
				conditionTextView.setTextColor(Color.parseColor("#ffa4a4a4"));
				
			}
			if(numTextView != null){
				numTextView.setTextColor(Color.parseColor("#ffa4a4a4"));
			}
		}
	}
	
	/**
	 * 刷新搜索条件文字，并更新排序值
	 */
	private void refreshConditionLabels(){
		// Each label shows the chosen content, or falls back to its default name when the content
		// is empty or is the 不限 entry.
		if (regionCondition != null) {
			String name = regionCondition.getContent();
			if (!TextUtils.isEmpty(name) && !"不限".equals(name)) {
				regionText.setText(name);
			} else {
				regionText.setText(R.string.search_condition_region);
			}
		}

		if (priceCondition != null) {
			// The price label is built from the id, not the content, because the id holds the
			// bounds around an underscore. For example, _3000 gives 3000 plus the below suffix,
			// 8000_ gives 8000 plus the above suffix, and 3000_8000 gives 3000 and 8000, each with
			// the yuan suffix, joined by a dash.
			String price = priceCondition.getId();
			String content = "";

			if (!TextUtils.isEmpty(price)) {
				// An open lower bound that contains 不限 gives empty text, so the default label is
				// shown.
				if (price.startsWith("_") && price.contains("不限")) {
					content = "";
				} else if (price.startsWith("_")) {
					content = price.substring(price.indexOf("_") + 1) + getString(R.string.search_condition_below);
				} else if (price.endsWith("_")) {
					content = price.substring(0, price.indexOf("_")) + getString(R.string.search_condition_above);
				} else {
					// The first underscore splits the two bounds.
					String lower = price.substring(0, price.indexOf("_")) + getString(R.string.search_condition_yuan);
					String higher = price.substring(price.indexOf("_") + 1) + getString(R.string.search_condition_yuan);
					content = lower + "-" + higher;
				}
			}
			if (!TextUtils.isEmpty(content) && !"不限".equals(content)) {
				priceText.setText(content);
			} else {
				priceText.setText(R.string.search_condition_price);
			}
		}

		if (houseTypeCondition != null) {
			String houseType = houseTypeCondition.getContent();
			if (!TextUtils.isEmpty(houseType) && !"不限".equals(houseType)) {
				houseTypeText.setText(houseType);
			} else {
				houseTypeText.setText(R.string.search_condition_housetype);
			}
		}

		if (orderByCondition != null) {
			// The sort choice travels to the server in orderById: the id of the
			// chosen sort entry (0, 8, 9 or 4 from applyCityConfig) is stored here. Picking the
			// third entry, for example, sends order 9. A non-numeric id throws
			// NumberFormatException.
			orderById = Integer.valueOf(orderByCondition.getId());
			String content = orderByCondition.getContent();
			if (!TextUtils.isEmpty(content)) {
				orderByText.setText(content);
			} else {
				orderByText.setText(R.string.search_condition_orderby);
			}
		}
	}
	
	/**
	 * 应用箭头样式
	 */
	private void applyArrowTheme(){
		TextView regionNormalText = (TextView) regionLayout.getChildAt(0);
		TextView houseTypeNormalText = (TextView) houseTypeLayout.getChildAt(0);
		TextView priceNormalText = (TextView) priceLayout.getChildAt(0);
		TextView orderByNormalText = (TextView) orderByLayout.getChildAt(0);
		ImageView regionNormalImage = (ImageView) regionLayout.getChildAt(1);
		ImageView houseTypeNormalImage = (ImageView) houseTypeLayout.getChildAt(1);
		ImageView priceNormalImage = (ImageView) priceLayout.getChildAt(1);
		ImageView orderByNormalImage = (ImageView) orderByLayout.getChildAt(1);

		// Every cell gets the same grey text in both themes; only the arrow drawable differs.
		if(DLThemeSettingsHelper.getInstance().isNightTheme()){
			regionNormalText.setTextColor(Color.parseColor("#ff747474"));
			regionNormalImage.setImageResource(R.drawable.night_new_house_arrow);

			houseTypeNormalText.setTextColor(Color.parseColor("#ff747474"));
			houseTypeNormalImage.setImageResource(R.drawable.night_new_house_arrow);

			priceNormalText.setTextColor(Color.parseColor("#ff747474"));
			priceNormalImage.setImageResource(R.drawable.night_new_house_arrow);

			orderByNormalText.setTextColor(Color.parseColor("#ff747474"));
			orderByNormalImage.setImageResource(R.drawable.night_new_house_arrow);
		}else{
			regionNormalText.setTextColor(Color.parseColor("#ff747474"));
			regionNormalImage.setImageResource(R.drawable.new_house_arrow_normal);

			houseTypeNormalText.setTextColor(Color.parseColor("#ff747474"));
			houseTypeNormalImage.setImageResource(R.drawable.new_house_arrow_normal);

			priceNormalText.setTextColor(Color.parseColor("#ff747474"));
			priceNormalImage.setImageResource(R.drawable.new_house_arrow_normal);

			orderByNormalText.setTextColor(Color.parseColor("#ff747474"));
			orderByNormalImage.setImageResource(R.drawable.new_house_arrow_normal);
		}
	}
	
	
	@Override
	public void onConditionChanged(String keyword) {
		// Clears the highlight the popup left before the new labels and list are shown.
		applyArrowTheme();
		// Labels must be refreshed before the request, because refreshConditionLabels is what
		// copies the sort id into orderById. Swapping these two lines would send the previous sort.
		refreshConditionLabels();
		// A changed filter always reloads from the first page.
		page = 1;
		requestHouseList();
	}
	
	@Override
	public void onConditionDismissed() {
		// Closing without a choice only clears the highlight; no request is sent.
		applyArrowTheme();
	}
	
	@Override
	public void onFilterDismissed() {
		// Behaves the same as onConditionDismissed, for the filter form of the callback.
		applyArrowTheme();
	}
}
