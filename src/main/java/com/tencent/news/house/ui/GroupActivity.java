/*
 * Shows the current city's tour groups, first from the list cached in HistoryStore and then from
 * the server, and handles sign-up and house clicks from GroupAdapter. Answers are told apart by
 * request tag: kft_list refreshes and caches the list, and the sign-up tags announce success
 * through RouteSignUpBroadcastManager. A successful sign-up does not mark the row directly. The
 * broadcast comes back to signUpReceiver, which marks every group with that rid and saves the list
 * again, so each GroupActivity registered at the time updates the same way.
 */
package com.tencent.news.house.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.tencent.news.dynamicload.Lib.DLBasePluginActivity;
import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.DLTipsToast;
import com.tencent.news.dynamicload.bridge.account.DLUserInfoUtils;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.dynamicload.exportView.DLTitleBar;
import com.tencent.news.dynamicload.exportView.ptr.DLPullToRefreshFrameLayout;
import com.tencent.news.house.R;
import com.tencent.news.house.adapter.GroupAdapter;
import com.tencent.news.house.api.HouseApi;
import com.tencent.news.house.api.HouseJsonParser;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.copy.PropertiesSafeWrapper;
import com.tencent.news.house.manager.RouteSignUpBroadcastManager;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.manager2.HistoryStore;
import com.tencent.news.house.manager2.PageTracker;
import com.tencent.news.house.model.BaseResponse;
import com.tencent.news.house.model.City;
import com.tencent.news.house.model.Group;
import com.tencent.news.house.model.GroupList;
import com.tencent.news.house.view.GroupSignupListener;
import com.tencent.news.house.view.HouseClickListener;
import com.tencent.news.house.view.HouseEmptyTipView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

/**
 * 看房团页面：当前城市的看房团列表，报名与楼盘详情入口。
 */
public class GroupActivity extends DLBasePluginActivity implements DLHttpDataResponse, GroupSignupListener, HouseClickListener {
	/**
	 * Lets onActivityResult recognize the sign-up screen's result.
	 */
	private static final int REQUEST_SIGN_UP = 1;

	private DLTitleBar titleBar;
	private View rootView;
	private DLPullToRefreshFrameLayout refreshLayout;
	private HouseEmptyTipView emptyTipView;
	private GroupAdapter adapter;
	private City city;
	/**
	 * Null until a list is shown; onGroupListError and markSignedUp both test it.
	 */
	private GroupList groupList;
	/**
	 * The group whose sign-up is pending, kept for onActivityResult and for the broadcast after
	 * success.
	 */
	private Group signupGroup;
	/**
	 * True when the screen is started with is_from_newhouse; only then is the timed event tracked.
	 */
	private boolean isFromNewHouse;
	private Properties properties;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so it marks groups only while this
	 * screen exists.
	 */
	private final RouteSignUpBroadcastManager.RouteSignUpSuccessBroadcastReceiver signUpReceiver = new RouteSignUpBroadcastManager.RouteSignUpSuccessBroadcastReceiver() {
		@Override
		protected void onSignUpSuccess(Context context, Intent intent) {
			markSignedUp(intent.getStringExtra(RouteSignUpBroadcastManager.GROUP_ID_KEY));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group);
		city = CityManager.getInstance().getCityOrDefault();
		isFromNewHouse = getIntent().getBooleanExtra("is_from_newhouse", false);
		// setProperty goes through put, so the wrapper skips a null channel or city name instead
		// of throwing.
		properties = new PropertiesSafeWrapper();
		properties.setProperty("city", city.getChannel());
		properties.setProperty("cityname", city.getCityname());

		rootView = findViewById(R.id.layout_group_root);
		titleBar = (DLTitleBar) findViewById(R.id.group_title_bar);
		titleBar.setTitleText(R.string.group_title);
		titleBar.showBackBtn();
		titleBar.setBackClickListener(new FinishClickListener(this));
		emptyTipView = (HouseEmptyTipView) findViewById(R.id.group_empty_tip);
		refreshLayout = (DLPullToRefreshFrameLayout) findViewById(R.id.group_list);
		refreshLayout.setAttribute(false, false, false, false, -1);
		refreshLayout.Init();
		refreshLayout.setRetryButtonClickedListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry shows state 3 before asking again.
				refreshLayout.showState(3);
				requestGroupList();
			}
		});
		ListView listView = refreshLayout.getPullToRefreshListView();
		adapter = new GroupAdapter(this, city);
		adapter.setSignupListener(this);
		adapter.setHouseClickListener(this);
		listView.setAdapter(adapter);
		RouteSignUpBroadcastManager.getInstance().registerSignUpReceiver(signUpReceiver);

		// 先显示缓存的列表，再请求最新数据
		GroupList cached = HistoryStore.getGroupList(city.getCityid());
		// A cached list with no routes is not shown; the request below runs either way.
		if (cached != null && cached.getRoutes().length > 0) {
			showGroupList(cached);
		} else {
			refreshLayout.showState(3);
		}
		requestGroupList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isFromNewHouse) {
			// Begins the timed event on each resume, and onPause ends it with the same name and
			// properties, so each visible stretch is timed once.
			DLBoss.trackCustomBeginKVEvent(Application.getInstance(), "qqhouse_newhouse_housegroup_time", properties);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isFromNewHouse) {
			DLBoss.trackCustomEndKVEvent(Application.getInstance(), "qqhouse_newhouse_housegroup_time", properties);
		}
		// Records this screen's simple name as the previous activity.
		PageTracker.setPreActivity(getClass().getSimpleName());
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super, so no broadcast reaches a destroyed screen.
		RouteSignUpBroadcastManager.getInstance().unregisterSignUpReceiver(signUpReceiver);
		super.onDestroy();
	}

	private void requestGroupList() {
		// The answer comes back through onHttpRecvOK, which routes it by the tag kft_list.
		DLPluginHelper.startHttpDataRequset(HouseApi.getInstance().getKftListRequest(city.getCityid()), this);
	}

	private void showGroupList(GroupList list) {
		groupList = list;
		// A new ArrayList over the route array, but it still holds the same Group objects, so
		// markSignedUp's changes show after notify.
		adapter.setItems(new ArrayList<Group>(Arrays.asList(list.getRoutes())));
		adapter.notifyDataSetChanged();
		// An empty route array hides the list and shows the tip instead.
		boolean empty = list.getRoutes().length == 0;
		emptyTipView.setVisibility(empty ? View.VISIBLE : View.GONE);
		refreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
		refreshLayout.showState(0);
	}

	final void markSignedUp(String groupId) {
		if (groupList == null) {
			return;
		}
		// Every group with a matching rid is marked, duplicates included; an unknown id marks
		// nothing, but the list is still saved again.
		for (Group group : groupList.getRoutes()) {
			if (group != null && group.getRid().equals(groupId)) {
				group.setSignupstatus(1);
			}
		}
		// Saving keeps the mark for the next time the cache is shown.
		HistoryStore.saveGroupList(city.getCityid(), groupList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onSignupClick(Group group, int position) {
		signupGroup = group;
		// 已登录直接报名，未登录先填写姓名和手机号
		if (DLUserInfoUtils.getLskey().length() > 0) {
			// Sends the city id, the group's rid and kftid, and the saved name and mobile.
			DLPluginHelper.startHttpDataRequset(HouseApi.getInstance().getSignupRoutesRequest(city.getCityid(),
					group.getRid(), group.getKftid(), HistoryStore.getNameAndMobile()), this);
		} else {
			Intent intent = new Intent(this, HouseSignUpActivity.class);
			// Passes sign_up_status 2, where DiscountActivity passes 1.
			intent.putExtra("sign_up_status", 2);
			startActivityForResult(intent, REQUEST_SIGN_UP);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with a pending group sends the mobile sign-up; a cancelled screen sends
		// nothing.
		if (requestCode == REQUEST_SIGN_UP && resultCode == RESULT_OK && signupGroup != null) {
			DLPluginHelper.startHttpDataRequset(HouseApi.getInstance().getMobileSignupRoutesRequest(city.getCityid(),
					signupGroup.getRid(), signupGroup.getKftid(), HistoryStore.getNameAndMobile()), this);
		}
	}

	@Override
	public void onHouseClick(String id, String murl) {
		Intent intent = new Intent(this, HouseDetailActivity.class);
		intent.putExtra("house_url", murl);
		intent.putExtra("house_id", id);
		startActivity(intent);
	}

	@Override
	public void onHttpRecvOK(DLHttpDataRequest request, String result) {
		if ("kft_list".equals(request.getTag())) {
			GroupList list = HouseJsonParser.parseGroupList(result);
			// Only a parsed answer with code 0 replaces the list and the cache; otherwise the list
			// on screen, cached or not, stays.
			if (list != null && list.getRetcode() == 0) {
				HistoryStore.saveGroupList(city.getCityid(), list);
				showGroupList(list);
			} else {
				onGroupListError();
			}
		} else if ("signup_routes".equals(request.getTag()) || "mobile_signup_routes".equals(request.getTag())) {
			BaseResponse response = HouseJsonParser.parseHouseDetail(result);
			if (response != null && response.getRetcode() == 0 && signupGroup != null) {
				// Success is announced by broadcast, and the row is marked when signUpReceiver
				// hears it.
				RouteSignUpBroadcastManager.getInstance().sendSignUpSuccess(signupGroup.getRid());
			} else {
				DLTipsToast.showTipsError(getString(R.string.signup_failed));
			}
		}
	}

	@Override
	public void onHttpRecvError(DLHttpDataRequest request, DLHttpCode code, String msg) {
		if ("kft_list".equals(request.getTag())) {
			onGroupListError();
		} else {
			// Any failed request other than the list is taken as a failed sign-up.
			DLTipsToast.showTipsError(getString(R.string.signup_failed));
		}
	}

	@Override
	public void onHttpRecvCancelled(DLHttpDataRequest request) {
		// A cancel is handled like an error; onHttpRecvError reads neither code nor msg.
		onHttpRecvError(request, null, null);
	}

	// 没有已显示的列表时显示错误页，可点击重试
	private void onGroupListError() {
		// With a list already on screen, such as the cached one, a failed refresh changes nothing
		// visible.
		if (groupList == null) {
			refreshLayout.showState(2);
		}
	}

	@Override
	public void applyTheme() {
		titleBar.applyTitleBarTheme(this);
		rootView.setBackgroundColor(DLThemeSettingsHelper.getInstance().getThemeColor(this, R.color.house_timeline_home_bg_color));
		refreshLayout.applyFrameLayoutTheme();
		emptyTipView.updateTheme();
		// Rows are rebound so they pick up the new theme.
		adapter.notifyDataSetChanged();
	}
}
