/*
 * Runs the house search screen for the city CityManager reports. On open it lists that city's
 * stored keyword history above a clear-history footer. The search button sends the typed text as a
 * smart-box request, and onHttpRecvOK replaces the rows with the returned suggestions. Tapping a
 * row routes it by house type and URL to a detail, result, second-hand or rental screen, or
 * searches its name again, then saves it to the front of the history. A long press offers to
 * delete a history row, and updateEmptyState picks between the list and the empty tip.
 */
package com.tencent.news.house.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.news.dynamicload.Lib.DLBasePluginActivity;
import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.dynamicload.exportView.DLTitleBar;
import com.tencent.news.dynamicload.exportView.ptr.DLPullToRefreshFrameLayout;
import com.tencent.news.house.R;
import com.tencent.news.house.adapter.KeywordAdapter;
import com.tencent.news.house.api.HouseApi;
import com.tencent.news.house.api.HouseJsonParser;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.manager2.HistoryStore;
import com.tencent.news.house.manager2.PageTracker;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.copy.PropertiesSafeWrapper;
import com.tencent.news.house.model.City;
import com.tencent.news.house.model.HistoryKeyword;
import com.tencent.news.house.model.Keyword;
import com.tencent.news.house.model.KeywordList;
import com.tencent.news.house.view.ClearContentEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * @description: 搜索页
 */
public class SearchActivity extends DLBasePluginActivity implements OnItemLongClickListener,
		DLHttpDataResponse{
	private static final int SMART_BOX = 256;
	/**
	 * onHttpRecvOK parses only responses whose request tag equals this value.
	 */
	private static final String KEYWORD_TAG = "smart_box";

	private DLTitleBar titleBar;
	private DLPullToRefreshFrameLayout pullRefreshLayout;
	ListView listView;
	ViewGroup clearHistoryFooter;
	private TextView clearHistoryView;
	ClearContentEditText keywordInput;
	/**
	 * 搜索历史为空时的提示文本
	 */
	private TextView emptyHistoryView;
	private Button searchButton;
	ViewGroup keywordLayout;
	/**
	 * Holds the shown rows: history entries at first, smart-box suggestions after a response; the
	 * footer row is not part of it.
	 */
	KeywordAdapter keywordAdapter = null;
	
	/**
	 * Read once in onCreate; every request, history key and tracking event uses this city, so the
	 * screen keeps the same city while it is open.
	 */
	City city = null;
	/**
	 * In-memory copy of the city's stored history; null when nothing is stored and after
	 * clearHistory.
	 */
	HistoryKeyword history = null ;

	/**
	 * Set from the launch extras in readIntentExtras; each one decides whether onResume and
	 * onPause time the visit under its own event.
	 */
	private Boolean fromNewHouse = false;
	private Boolean fromHome = false;

	Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // city must be set before initViews, whose loadHistory keys the stored history by city id.
        city = CityManager.getInstance().getCityOrDefault();
        initViews();
		// bindListeners uses the views that initViews found, so the order matters.
		bindListeners();
        readIntentExtras();
		Properties properties = new PropertiesSafeWrapper();
		properties.setProperty("city",city.getChannel());
		properties.setProperty("cityname", city.getCityname());
		// Counts each opening of the search screen with the city's channel and name.
		DLBoss.trackCustomEvent(Application.getInstance(), "qqhouse_searchoption_clicknum", properties);
    }

	@SuppressLint("InflateParams")
    private void initViews() {
		titleBar = (DLTitleBar) findViewById(R.id.search_title_bar);
		titleBar.setTitleText(R.string.search_title);
		titleBar.showBackBtn();
		keywordLayout = (ViewGroup) findViewById(R.id.layout_search_keyword);
		keywordInput = (ClearContentEditText) findViewById(R.id.edit_keyword_input);
		searchButton = (Button) findViewById(R.id.btn_search_keyword);
		
		pullRefreshLayout = (DLPullToRefreshFrameLayout) findViewById(R.id.lv_dim_search);
		pullRefreshLayout.setAttribute(false, false, false, false, -1);
		pullRefreshLayout.Init();
		pullRefreshLayout.showState(0);
		listView = pullRefreshLayout.getPullToRefreshListView();
    	keywordAdapter = new KeywordAdapter(this);
		emptyHistoryView = (TextView) findViewById(R.id.search_history_empty);
        // History is loaded before the footer is added and its visibility set, so the footer shows
        // only when stored rows exist.
        loadHistory();
		clearHistoryFooter = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.house_search_clear_history, null);
		clearHistoryView = (TextView) clearHistoryFooter.findViewById(R.id.clearHistory);
		// The footer is added before setAdapter; from then on the ListView counts it as the last
		// row, which the click handlers skip.
		listView.addFooterView(clearHistoryFooter);
		updateFooterVisibility();
		updateEmptyState();
		listView.setAdapter(keywordAdapter);

	}
    
	private void bindListeners() {
		titleBar.setBackClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		clearHistoryView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clearHistory();
				Properties properties = new PropertiesSafeWrapper();
				properties.setProperty("city", city.getChannel());
				properties.setProperty("cityname", city.getCityname());
				DLBoss.trackCustomEvent(Application.getInstance(), Constants.QQHOUSE_SEARCHOPTION_CLEARHISTORY, properties);
			}
		});
		
		searchButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
            	// Newlines are removed and the text is trimmed; blank input sends no request and
            	// no event.
            	DLPluginHelper.hideSoftInputFromWindow(keywordInput.getWindowToken());
                final String name = keywordInput.getText().toString().replace("\n", "").trim();
                if (!TextUtils.isEmpty(name)) {
					// Asks for the first page; the results come back to onHttpRecvOK.
					requestSearch(name, SearchResultActivity.FIRST_PAGE);
					Properties properties = new PropertiesSafeWrapper();
		        	properties.setProperty("city", city.getChannel());
		        	properties.setProperty("cityname", city.getCityname());
					DLBoss.trackCustomEvent(Application.getInstance(), Constants.QQHOUSE_SEARCHOPTION_SEARCHNUM, properties);
                }
            }
        });

		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> l, View v, int position, long id) {
				// Rows at or past count-1 are taken as the clear-history footer and ignored; with
				// a count of 4, position 3 returns here.
				if(position >= l.getAdapter().getCount()-1){
					return;
				}

				final Keyword keyword = keywordAdapter.getItem(position);
				// A row needs a name and a non-null house type to be opened; an empty type still
				// passes this check.
				if (keyword != null && !TextUtils.isEmpty(keyword.getHouseName()) && keyword.getHouseType() != null) {
					Properties properties = new PropertiesSafeWrapper();
		        	properties.setProperty("city", city.getChannel());
		        	properties.setProperty("cityname", city.getCityname());
		        	properties.setProperty("item_position", String.valueOf(position) );


					String typeID = keyword.getTypeid();
					// typeid picks one of three events; rows that are neither history nor topspot
					// count as smart-box suggestions and also carry their name, and their type
					// when it is not empty.
					if("history".equals(typeID)){
						// 历史记录点击
						DLBoss.trackCustomEvent(Application.getInstance(), Constants.QQHOUSE_SEARCHOPTION_CLICK_HISTORY_KEYWORD, properties);
					} else if("topspot".equals(typeID)){
						// 推荐词点击
						DLBoss.trackCustomEvent(Application.getInstance(), Constants.QQHOUSE_SEARCHOPTION_CLICK_HESTORY_WORD, properties);
					} else {
						if(!TextUtils.isEmpty(keyword.getHouseType())){
							properties.setProperty("houseType", keyword.getHouseType());
						}
						properties.setProperty("houseName", keyword.getHouseName() );


						DLBoss.trackCustomEvent(Application.getInstance(), Constants.QQHOUSE_SEARCHOPTION_CLICK_SMARKBOX_KEYWORD, properties);

					}
					// The row is opened before it is saved, so saveHistory runs even when
					// openKeyword only searches again.
					openKeyword(keyword);
					saveHistory(keyword);
				}
			}
		});
		
		listView.setOnItemLongClickListener(this);
			
		keywordInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only the colour follows the text: non-blank input gets search_red_text, blank
				// input gets search_gray_text, and any edit re-enables the button after the clear
				// button disabled it.
				if (s.toString() != null && !s.toString().trim().equals("")) {
					searchButton.setTextColor(getResources().getColor(R.color.search_red_text));
				} else {
					searchButton.setTextColor(getResources().getColor(R.color.search_gray_text));
				}
				searchButton.setEnabled(true);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		keywordInput.setClearButtonOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the input grays and disables the button until the next edit.
				searchButton.setTextColor(getResources().getColor(R.color.search_gray_text));
				searchButton.setEnabled(false);
			}
		});
	}
	
	private void readIntentExtras() {
		fromNewHouse = getIntent().getBooleanExtra("is_from_newhouse", false);
		fromHome = getIntent().getBooleanExtra("is_from_home", false);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Properties properties = new PropertiesSafeWrapper();
		properties.setProperty("city", city.getChannel());
    	properties.setProperty("cityname", city.getCityname());
		// The begin events here pair with the end events in onPause, so each visit is timed from
		// resume to pause.
		if(fromHome){
			DLBoss.trackCustomBeginKVEvent(Application.getInstance(), "qqhouse_card_searchoption_time", properties);
		}
		if(fromNewHouse){
			DLBoss.trackCustomBeginKVEvent(Application.getInstance(), "qqhouse_newhouse_searchoption_time", properties);
		}
	}

	@Override
    protected void onPause() {
        super.onPause();
		Properties properties = new PropertiesSafeWrapper();
		properties.setProperty("city", city.getChannel());
    	properties.setProperty("cityname", city.getCityname());
		if(fromHome){
			DLBoss.trackCustomEndKVEvent(Application.getInstance(), "qqhouse_card_searchoption_time", properties);
		}
		if(fromNewHouse){
			DLBoss.trackCustomEndKVEvent(Application.getInstance(), "qqhouse_newhouse_searchoption_time", properties);
		}

		// Stores this class's simple name with PageTracker as the previous activity.
		PageTracker.setPreActivity(this.getClass().getSimpleName());
    }

	/**
	 * 请求搜索联想词
	 */
	final void requestSearch(String key, String curPage) {
		// The request uses the city alias rather than its id; the response arrives through this
		// activity's DLHttpDataResponse callbacks.
		DLHttpDataRequest request = HouseApi.getInstance().getSmartBoxRequest(city.getCityalias(), key, curPage);
		DLPluginHelper.startHttpDataRequset(request, this);
	}
	
	private void loadHistory(){
		history = HistoryStore.getHistoryKeyword(city.getCityid());
		// Rows are set only when a non-empty list is stored; otherwise the adapter stays empty,
		// while history may still hold an empty record.
		if (history != null && history.getKeywordList() != null && history.getKeywordList().size() > 0) {
			keywordAdapter.setItems(history.getKeywordList());
			keywordAdapter.notifyDataSetChanged();
		}
	}
	
	private void saveHistory(Keyword keyword){
		// Works on a fresh stored copy rather than the history field, then points the field at
		// that copy after saving.
		HistoryKeyword saved = HistoryStore.getHistoryKeyword(city.getCityid());
		
		if (saved != null && saved.getKeywordList() != null && saved.getKeywordList().size() > 0) {
			List<Keyword> list = saved.getKeywordList();
			// Drops stored rows with the same house name so the opened one appears once. For
			// stored A, B, C and opened B, the saved order is B, A, C.
			for(int i=0; i<list.size(); i++){
				Keyword item = list.get(i);
				if(item != null){
					if(item.getHouseName().equals(keyword.getHouseName())){
						list.remove(i);
					}
				}
			}
			list.add(0, keyword);
			HistoryStore.saveHistoryKeyword(city.getCityid(), saved);
			history = saved;
		}else{
			history = new HistoryKeyword();
			List<Keyword> list = new ArrayList<Keyword>();
			list.add(keyword);
			history.setKeywordList(list);
			HistoryStore.saveHistoryKeyword(city.getCityid(), history);
		}
	}
	
	final void clearHistory(){
		// Storing null removes the city's history; with the adapter emptied, updateEmptyState then
		// shows the empty tip.
		HistoryStore.saveHistoryKeyword(city.getCityid(), null);
		history = null;
		clearHistoryFooter.setVisibility(View.GONE);
		keywordAdapter.clear();
		keywordAdapter.notifyDataSetInvalidated();
		updateEmptyState();
	}

	private void openKeyword(Keyword keyword){
		DLPluginHelper.hideSoftInputFromWindow(keywordInput.getWindowToken());
		Intent intent= new Intent();
		//末尾的search不能跳转
		if(!TextUtils.isEmpty(keyword.getHouseUrl())  && !keyword.getHouseUrl().contains("qqnews://house/searchList") && !TextUtils.isEmpty(keyword.getHouseType()) && keyword.getHouseType().equals("新房")){
			Intent detailIntent = new Intent(SearchActivity.this, HouseDetailActivity.class);
			detailIntent.putExtra("house_url", keyword.getHouseUrl());
			startActivity(detailIntent);
		}else if(!TextUtils.isEmpty(keyword.getHouseUrl())  && keyword.getHouseUrl().contains("qqnews://house/searchList") && !TextUtils.isEmpty(keyword.getHouseType()) && keyword.getHouseType().equals("新房") && !TextUtils.isEmpty(keyword.getHouseName())){
            intent.putExtra("search_keyword",keyword.getHouseName());	
            intent.setClass(SearchActivity.this,SearchResultActivity.class);	
            startActivity(intent);
		}else if(!TextUtils.isEmpty(keyword.getHouseUrl()) && !TextUtils.isEmpty(keyword.getHouseType()) &&   keyword.getHouseType().equals("二手房")){
			intent.setClass(SearchActivity.this, EsfActivity.class);
			intent.putExtra("search_url",keyword.getHouseUrl());
			intent.putExtra("param_into_where", "esfsearch");
			startActivity(intent);
		}else if(!TextUtils.isEmpty(keyword.getHouseUrl()) && !TextUtils.isEmpty(keyword.getHouseType()) &&   keyword.getHouseType().equals("租房")){
			intent.setClass(SearchActivity.this, EsfActivity.class);
			intent.putExtra("search_url",keyword.getHouseUrl());
			intent.putExtra("param_into_where", "rentsearch");
			startActivity(intent);
		}else if(!TextUtils.isEmpty(keyword.getHouseName())){
			keywordAdapter.clear();
			keywordAdapter.notifyDataSetInvalidated();
			requestSearch(keyword.getHouseName(), "1");
			clearHistoryFooter.setVisibility(View.GONE);
		}
	}
	
	private void showEditDialog(final int position){
		new AlertDialog.Builder(this)
		.setTitle(R.string.dialog_edit_title)
		.setItems(getResources().getStringArray(R.array.keyword_edit), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					Properties properties = new PropertiesSafeWrapper();
					properties.setProperty("city",city.getChannel());
					properties.setProperty("cityname", city.getCityname());
					DLBoss.trackCustomEvent(Application.getInstance(), Constants.QQHOUSE_SEARCHOPTION_DELETE_HISTORY_ITEM, properties);

					deleteHistory(position);
					break;
				}
				dialog.dismiss();
			}
		}).create().show();
	}
	
	private void deleteHistory(int position) {
		// position indexes the shown rows, which keep their order when an opened row moves to
		// the front of the stored history, so the stored entry of the pressed row's name goes.
		String name = keywordAdapter.getItem(position).getHouseName();
		// Removes only the first entry with the pressed row's name, then saves the changed list.
		for (int i = 0; i < history.getKeywordList().size(); i++) {
			if (name.equals(history.getKeywordList().get(i).getHouseName())) {
				history.getKeywordList().remove(i);
				break;
			}
		}
		HistoryStore.saveHistoryKeyword(city.getCityid(), history);
		// When the last entry goes, the title bar's edit button and the footer are hidden.
		if (history.getKeywordList().size() == 0) {
			titleBar.getRightEditBtn().setVisibility(View.INVISIBLE);
			clearHistoryFooter.setVisibility(View.GONE);
		}
		// The shown rows are rebuilt from the updated history.
		keywordAdapter.setItems(history.getKeywordList());
		keywordAdapter.notifyDataSetInvalidated();
		updateEmptyState();
	}
	
	@Override
	public void onHttpRecvOK(DLHttpDataRequest request, String data) {
		if (KEYWORD_TAG.equals(request.getTag())) {
			KeywordList keywordlist = HouseJsonParser.parseKeywordList(data);
			// Responses without data or a smartbox array leave the current rows in place.
			if(keywordlist != null && keywordlist.getData() != null && keywordlist.getData().getSmartbox() != null ) {
				Keyword[] keywords = keywordlist.getData().getSmartbox();
				List<Keyword> list = new ArrayList<Keyword>();
				for(Keyword keyword : keywords){
					list.add(keyword);
				}
				keywordAdapter.setItems(list);
				keywordAdapter.notifyDataSetInvalidated();
				// Suggestion rows are not history, so long press is switched off once they are
				// shown; only bindListeners sets it.
				listView.setOnItemLongClickListener(null);
				// An empty suggestion list leaves the empty state as it was.
				if (!keywordAdapter.isEmpty()) {
					updateEmptyState();
				}
			}
		}
	}

	/**
	 * Failed and cancelled requests change nothing on screen.
	 */
	@Override
	public void onHttpRecvError(DLHttpDataRequest request, DLHttpCode errCode, String msg) {
	}

	@Override
	public void onHttpRecvCancelled(DLHttpDataRequest request) {
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back finishes the screen and Menu is swallowed, both returning true; other keys go to
		// the base class.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
		} else if (keyCode != KeyEvent.KEYCODE_MENU) {
			return super.onKeyUp(keyCode, event);
		}
		return true;
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public void applyTheme() {
		if(titleBar != null){
			titleBar.applyTitleBarTheme(this);
		}
		if(pullRefreshLayout!=null){
			pullRefreshLayout.applyFrameLayoutTheme();
		}
		if(DLThemeSettingsHelper.getInstance().isNightTheme()) {
			// Padding is read before setBackgroundResource and written back after it, because a
			// new background drawable can replace the view's padding with its own.
			int v_l = keywordInput.getPaddingLeft();
			int v_r = keywordInput.getPaddingRight();
			int v_t = keywordInput.getPaddingTop();
			int v_b = keywordInput.getPaddingBottom();
			keywordInput.setBackgroundResource(R.drawable.btn_house_searchbox_night);
			keywordInput.setPadding(v_l, v_t, v_r, v_b);
			keywordInput.setTextColor(Color.parseColor("#ff868686"));
			keywordInput.setHintTextColor(Color.parseColor("#ff868686"));
			clearHistoryView.setTextColor(Color.parseColor("#ffCED1D5"));
			v_l = clearHistoryView.getPaddingLeft();
			v_r = clearHistoryView.getPaddingRight();
			v_t = clearHistoryView.getPaddingTop();
			v_b = clearHistoryView.getPaddingBottom();
			clearHistoryView.setBackgroundResource(R.drawable.night_house_search_clear_bg);
			clearHistoryView.setPadding(v_l, v_t, v_r, v_b);
		} else {
			int v_l = keywordInput.getPaddingLeft();
			int v_r = keywordInput.getPaddingRight();
			int v_t = keywordInput.getPaddingTop();
			int v_b = keywordInput.getPaddingBottom();
			keywordInput.setBackgroundResource(R.drawable.btn_house_searchbox);
			keywordInput.setPadding(v_l, v_t, v_r, v_b);
			keywordInput.setTextColor(Color.parseColor("#ff868686"));
			keywordInput.setHintTextColor(Color.parseColor("#ff868686"));
			clearHistoryView.setTextColor(Color.parseColor("#ff141414"));
			v_l = clearHistoryView.getPaddingLeft();
			v_r = clearHistoryView.getPaddingRight();
			v_t = clearHistoryView.getPaddingTop();
			v_b = clearHistoryView.getPaddingBottom();
			clearHistoryView.setBackgroundResource(R.drawable.house_search_clear_bg);
			clearHistoryView.setPadding(v_l, v_t, v_r, v_b);
		}
		// Both themes finish with the same theme-resolved background colour and list selector.
		keywordLayout.setBackgroundColor(DLThemeSettingsHelper.getInstance().getThemeColor(this,R.color.house_timeline_home_bg_color));
        listView.setBackgroundColor(DLThemeSettingsHelper.getInstance().getThemeColor(this, R.color.house_timeline_home_bg_color));
        listView.setSelector(DLThemeSettingsHelper.getInstance().getThemeDrawable(this,R.drawable.house_list_selector));
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The clear-history footer is the adapter's last row and has nothing to delete.
		if (position >= parent.getAdapter().getCount() - 1) {
			return false;
		}
		showEditDialog(position);
		// The long press is consumed, so releasing it does not also open the row.
		return true;
	}
	
	private void updateFooterVisibility() {
		// Only initViews calls this, so the footer reflects the history loaded at start.
		if (keywordAdapter.isEmpty()) {
			clearHistoryFooter.setVisibility(View.GONE);
		} else {
			clearHistoryFooter.setVisibility(View.VISIBLE);
		}
	}
	
	final void updateEmptyState() {
		// The empty tip shows only when there are no rows and no stored entries; after
		// clearHistory both are true, so the list is hidden.
		if (keywordAdapter.isEmpty() && (history == null || (history != null && history.getKeywordList().isEmpty()))) {
			emptyHistoryView.setVisibility(View.VISIBLE);
			pullRefreshLayout.setVisibility(View.GONE);
		} else {
			emptyHistoryView.setVisibility(View.GONE);
			pullRefreshLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			handler.sendEmptyMessageDelayed(SMART_BOX, 200);
		}
	}
}
