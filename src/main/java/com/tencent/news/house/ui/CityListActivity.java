/*
 * Shows a list of cities under a current-city header, with a side letter bar, and records per-page
 * timestamps when the chosen city changes. onCreate builds the views, registers listeners and a
 * CityLoadCallback with CityManager, and then reads the intent, so a list already cached in
 * HistoryStore can be shown at once. onCityListLoaded flattens the grouped cities into cityItems
 * and gives the section labels to the letter bar, and buildLetterIndex derives letter-to-row
 * positions from the same list into letterPositions. Choosing a city goes through onCityChosen,
 * which stores it, broadcasts and routes by fromPage in trackCityChange only when the id differs,
 * and then closes the page.
 */
package com.tencent.news.house.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.news.dynamicload.Lib.DLBasePluginActivity;
import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.dynamicload.exportView.DLTitleBar;
import com.tencent.news.dynamicload.exportView.ptr.DLPullToRefreshFrameLayout;
import com.tencent.news.house.R;
import com.tencent.news.house.adapter.CityListAdapter;
import com.tencent.news.house.prefs.HouseConfig;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.manager2.HistoryStore;
import com.tencent.news.house.manager2.PageTracker;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.copy.PropertiesSafeWrapper;
import com.tencent.news.house.model.City;
import com.tencent.news.house.model.CityList;
import com.tencent.news.house.view.LetterListView;
import com.tencent.news.house.view.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class CityListActivity extends DLBasePluginActivity {

    // 分组字头
    HashMap<String, Integer> letterPositions;

    private TextView curCityDescText;

    // 加载等待
    LoadingView loadingView;
    // 数据相关
    private List<City> cityItems = new ArrayList<City>();
    // 城市列表适配器
    CityListAdapter cityAdapter = null;
    /**
     * Starts at -1 before any row is picked.
     */
    int selectedIndex = -1;
    // 页面加载
    Handler handler = new CityListHandler(this);
    // 控件
    ListView listView;
    TextView curCityText;
    TextView suspendedText;
    LetterListView letterListView;
    /**
     * City shown when the page opened; onCityChosen compares ids against it, so it must be
     * non-null by then.
     */
    City currentCity;

    // 导航条
    private DLTitleBar titleBar;
    //下拉刷新控件
    private DLPullToRefreshFrameLayout pullRefreshLayout;
    // listview头部容器
    private LinearLayout headerContainer;
    /**
     * Source-page tag from the "is_from_house_home" extra; trackCityChange compares it with fixed
     * tags to pick the timestamp key and the next screen.
     */
    private String fromPage;

    View layoutContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: readIntentData writes to curCityText and may call onCityListLoaded,
        // which needs the adapter and letter bar from initViews, and the tracking below reads
        // currentCity, which readIntentData fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        initViews();
        bindListeners();
        readIntentData();
        Properties properties = new PropertiesSafeWrapper();
        properties.setProperty("city", currentCity.getChannel());
        properties.setProperty("cityname", currentCity.getCityname());
        DLBoss.trackCustomEvent(Application.getInstance(),"qqhouse_citychange_clicknum", properties);
    }

    private void initViews() {
        //标题
        titleBar = (DLTitleBar)findViewById(R.id.city_list_title_bar);
        titleBar.setTitleText(R.string.city_list_title);
        titleBar.getColseBtn().setVisibility(View.VISIBLE);

        layoutContent = findViewById(R.id.layout_content);

        pullRefreshLayout = (DLPullToRefreshFrameLayout)findViewById(R.id.lv_city_list);
        pullRefreshLayout.Init();
        listView = pullRefreshLayout.getPullToRefreshListView();
        listView.setVerticalScrollBarEnabled(false);

        // The header is inflated separately and added to the list, so it scrolls with the rows and
        // takes list position 0.
        View view = View.inflate(this, R.layout.view_house_citylist_head, null);
        headerContainer = (LinearLayout)view.findViewById(R.id.llt_header_container);
        curCityText = (TextView)view.findViewById(R.id.txt_cur_city);
        curCityDescText = (TextView)view.findViewById(R.id.txt_cur_city_description);
        if (view != null) {
            listView.addHeaderView(view);
        }

        cityAdapter = new CityListAdapter(this);
        listView.setAdapter(cityAdapter);

        letterListView = (LetterListView)findViewById(R.id.letterListView);
        suspendedText = (TextView)findViewById(R.id.txt_suspended);

        loadingView = (LoadingView)findViewById(R.id.loading_layout);
        // Queues message 256 for CityListHandler; its handling lives in that class.
        handler.sendEmptyMessage(256);
    }


    private void bindListeners() {
        // 数据回调
        CityManager.getInstance().setCityLoadCallback(new CityLoadCallback(this));
        // 导航
        titleBar.setCloseBtnClickListener(new CloseClickListener(this));

        headerContainer.setOnClickListener(new HeaderClickListener(this));
        letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener(this));
        cityAdapter.setAdapterItemListener(new AdapterItemListener(this));
        listView.setOnScrollListener(new CityListScrollListener(this));
        //点击标题栏置顶
        titleBar.setTopClickListener(new TopClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaves this class's simple name, "CityListActivity", for PageTracker so the next page
        // can tell where the user came from.
        PageTracker.setPreActivity(getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the callback, which was built with this activity, so CityManager no longer points
        // at a destroyed page.
        CityManager.getInstance().setCityLoadCallback(null);
    }

    private void readIntentData() {
        fromPage = getIntent().getStringExtra("is_from_house_home");
        currentCity = (City)getIntent().getSerializableExtra("current_city");

        // With no city in the intent, falls back to the manager's current or default city.
        if (currentCity == null) {
            currentCity = CityManager.getInstance().getCityOrDefault();
        }
        curCityText.setText(currentCity.getCityname());

        // Uses the stored list only when the manager reports it has cities; otherwise the list
        // stays empty until a load arrives.
        if (CityManager.getInstance().hasCities()) {
            CityList list = HistoryStore.getCityList();
            if (list != null) {
                onCityListLoaded(list);
                // Message 257 is only sent after a cached list was shown, so the handler sees it
                // when the adapter already has data.
                handler.sendEmptyMessage(257);
            }
        }
    }

    /**
     * Builds the flat list the adapter shows: the manager's current city first, then the hot
     * cities, both under the hot label, then every other key's cities in sorted key order.
     * cityItems is cleared first, so each hand-over rebuilds the list.
     */
    void onCityListLoaded(CityList cityList) {
        cityItems.clear();
        Map<String,City[]> data = cityList.getData().getCities();
        // One label slot per data key. For keys hotcities, A and B this gives three slots, filled
        // as the hot label, A and B; without hotcities, A and B fill all slots.
        String[] alphaNums = new String[data.size()];
        City city = CityManager.getInstance().getCityOrDefault();
        if (city != null) {
            city.setIndexStr(getString(R.string.city_list_hot));
            cityItems.add(city);
        }
        City[] hots = data.get("hotcities");
        if (null != hots && hots.length > 0) {
            for (City cityi : hots) {
                cityi.setIndexStr(getString(R.string.city_list_hot));
                cityItems.add(cityi);
            }
        }
        int pos = 0;
        // The hot label is reserved whenever the hotcities key has an array, even an empty one.
        if (null != hots) {
            alphaNums[pos] = getString(R.string.city_list_hot_alpha);
            pos++;
        }
        // TreeMap walks the keys in natural String order; hotcities is skipped there because its
        // cities were already added above.
        Map<String,City[]> sortedData = new TreeMap<String,City[]>(data);
        Iterator<Map.Entry<String,City[]>> ite = sortedData.entrySet().iterator();
        City[] temps;
        while (ite.hasNext()) {
            Map.Entry<String,City[]> container = ite.next();
            if (!"hotcities".equals(container.getKey())) {
                // Guards against writing past the array when the keys outnumber the slots.
                if (pos < alphaNums.length) {
                    alphaNums[pos] = container.getKey();
                    pos++;
                }
                temps = container.getValue();
                for (City cityi : temps) {
                    // Non-hot cities are indexed by their alias, so buildLetterIndex groups them
                    // by the alias's first letter.
                    cityi.setIndexStr(cityi.getCityalias());
                    cityItems.add(cityi);
                }
            }
        }

        buildLetterIndex();
        letterListView.setSections(alphaNums);
        cityAdapter.setCities(cityItems);
        cityAdapter.notifyDataSetChanged();
    }

    /**
     * 建立字母索引
     */
    private void buildLetterIndex() {
        letterPositions = new HashMap<String, Integer>();
        String lastComb = "";
        String thisComb;
        for (int i = 0; i < cityItems.size(); i++) {
            // Every indexStr must be non-empty, since substring(0,1) throws on an empty string.
            thisComb = cityItems.get(i).getIndexStr().substring(0,1).toUpperCase(Locale.US);
            // Position 0 compares against a space, so the first item always starts a group.
            lastComb = i - 1 >= 0 ? cityItems.get(i - 1).getIndexStr().substring(0,1).toUpperCase(Locale.US) : " ";
            if (!lastComb.equals(thisComb)) {
                // Only the first row of each run is stored. For indexStr values Hot, Hot, Beijing,
                // Baoding, Chengdu this gives H→1, B→3, C→5; a letter seen again later overwrites
                // its earlier position.
                letterPositions.put(thisComb, i + 1);
            }
        }
    }

    /**
     * 选择某个城市
     * @param city
     */
    void onCityChosen(City city) {
        if (city != null) {
            // The city is saved even when it equals the current one, so the stored choice is
            // refreshed on every pick.
            HistoryStore.saveCurrentCity(city);

            // Re-picking the same id skips the label update, the tracking and the broadcast, and
            // only closes the page.
            if (!currentCity.getCityid().equals(city.getCityid())) {
                curCityText.setText(city.getCityname());
                trackCityChange(city);
                sendBroadcast(new Intent("com.tencent.news.house.action.CITY_CHANGE"));
            }
            closeActivity();
        }
    }

    /**
     * 城市变化后记录时间戳并跳转到来源页面
     * @param city
     */
    private void trackCityChange(City city) {
        Properties properties = new PropertiesSafeWrapper();
        properties.setProperty("city", city.getChannel());
        properties.setProperty("cityname", city.getCityname());
        if ("news".equals(fromPage)) {
            // Keys join a page prefix with the city id, e.g. "sp_house_news" and id 11 give
            // "sp_house_news11"; the value is in whole seconds.
            HouseConfig.saveLong("sp_house_news" + city.getCityid(), System.currentTimeMillis() / 1000);
            finish();
        } else if ("discounts".equals(fromPage)) {
            HouseConfig.saveLong("sp_house_discounts" + city.getCityid(), System.currentTimeMillis() / 1000);
            Intent intent = new Intent(this, DiscountActivity.class);
            startActivity(intent);
        } else if ("first".equals(fromPage)) {
            HouseConfig.saveLong("sp_house_first" + city.getCityid(), System.currentTimeMillis() / 1000);
            Intent intent = new Intent(this, NewHouseActivity.class);
            startActivity(intent);
        } else if ("second".equals(fromPage)) {
            HouseConfig.saveLong("sp_house_second" + city.getCityid(), System.currentTimeMillis() / 1000);
            // Opens the second-hand list only when the city has an esfalias; otherwise this page
            // just finishes.
            if (!TextUtils.isEmpty(city.getEsfalias())) {
                Intent intent = new Intent(this, EsfActivity.class);
                intent.putExtra("param_into_where", "esflist");
                startActivity(intent);
            } else {
                finish();
            }
        }else if("open".equals(fromPage)){
            HouseConfig.saveLong("sp_house_open" + city.getCityid(), System.currentTimeMillis() / 1000);
            Intent intent = new Intent();
            intent.putExtra("this_month_open", true);
            intent.putExtra("is_newopen_from_home",true);
            intent.setClass(CityListActivity.this, SearchResultActivity.class);
            startActivity(intent);
        }else if("group".equals(fromPage)){
            HouseConfig.saveLong("sp_house_group" + city.getCityid(), System.currentTimeMillis() / 1000);
            startActivity(new Intent(this,GroupActivity.class));
        }
    }

    // 点返回退出
    @Override
    public void onBackPressed() {
        // Back goes through closeActivity, the same exit a city pick uses.
        closeActivity();
    }

    /**
     * 关闭当前页面
     */
    final void closeActivity() {
        finish();
    }

    @SuppressLint("ResourceAsColor")
    public void applyTheme() {
        // Title bar and pull layout are null-checked, while the views below are used directly, so
        // this expects initViews to have run.
        if(titleBar!=null){
            titleBar.applyTitleBarTheme(this);
        }
        if(pullRefreshLayout!=null){
            pullRefreshLayout.applyFrameLayoutTheme();
        }
        suspendedText.setTextColor(DLThemeSettingsHelper.getInstance().getThemeColor(this,
                R.color.city_list_text_alpha_color));
        // Padding is read before the background change and restored after it, so the suspended
        // label keeps its insets whatever the new background does to them.
        int oldPaddingLeft = suspendedText.getPaddingLeft();
        int oldPaddingRight = suspendedText.getPaddingRight();
        int oldPaddingTop = suspendedText.getPaddingTop();
        int oldPaddingBottom = suspendedText.getPaddingBottom();
        suspendedText.setBackgroundColor(DLThemeSettingsHelper.getInstance().
                getThemeColor(this,R.color.house_timeline_home_bg_color));
        suspendedText.setPadding(oldPaddingLeft,oldPaddingTop,oldPaddingRight,oldPaddingBottom);
        layoutContent.setBackgroundColor(DLThemeSettingsHelper.getInstance().
                getThemeColor(this,R.color.house_timeline_home_bg_color));
        headerContainer.setBackgroundColor(DLThemeSettingsHelper.getInstance().
                getThemeColor(this,R.color.house_timeline_home_bg_color));
        curCityText.setTextColor(DLThemeSettingsHelper.getInstance().getThemeColor(this,
                R.color.city_list_text_color));
        curCityDescText.setTextColor(DLThemeSettingsHelper.getInstance().getThemeColor(this,
                R.color.city_list_cur_city_text_color));
        listView.setBackgroundColor(DLThemeSettingsHelper.getInstance().getThemeColor(this,
                R.color.house_timeline_home_bg_color));
    }
}
