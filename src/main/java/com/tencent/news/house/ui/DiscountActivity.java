/*
 * Loads discount pages for the city fixed at creation and appends each page to discounts. Every
 * outcome is posted as a numbered message to DiscountHandler, which is built with this activity:
 * 105 starts a load, list answers give 101 to 104 and 106, and sign-up answers give 107, 108 or
 * 12. Paging starts from onScroll or the footer, and both raise page before asking. A sign-up
 * finds its row through discountId and is sent either at once through submitSignup or, after
 * HouseSignUpActivity returns RESULT_OK, through onActivityResult.
 */
package com.tencent.news.house.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.tencent.news.dynamicload.Lib.DLBasePluginActivity;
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
import com.tencent.news.house.adapter.DiscountAdapter;
import com.tencent.news.house.api.HouseApi;
import com.tencent.news.house.api.HouseJsonParser;
import com.tencent.news.house.manager2.AdBannerManager;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.manager2.HistoryStore;
import com.tencent.news.house.model.BaseResponse;
import com.tencent.news.house.model.City;
import com.tencent.news.house.model.DiscountHouse;
import com.tencent.news.house.model.DiscountHouseList;
import com.tencent.news.house.view.HouseEmptyTipView;
import com.tencent.news.model.pojo.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠楼盘: pages through the current city's discounts and signs the user up for one. The results
 * go to DiscountHandler as messages.
 */
public class DiscountActivity extends DLBasePluginActivity implements DLHttpDataResponse, AbsListView.OnScrollListener {

    /**
     * Sent as the string "10" with every list request.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Lets onActivityResult recognize the sign-up screen's result.
     */
    private static final int REQUEST_SIGN_UP = 1;

    /**
     * Every code posted here reaches DiscountHandler on the thread that created the activity.
     */
    final Handler handler = new DiscountHandler(this);
    /**
     * The last page asked for; this class only raises it, in onScroll and in the footer click,
     * each time just before a request.
     */
    int page = 1;
    /** The kind of discount list; the server keeps one list, so it stays 0 and is not sent. */
    int discountType = 0;
    /** The row whose discount is asked for. */
    int discountId;
    /**
     * Set in onScroll just before a page request and never cleared in this class; while it is
     * true, onScroll asks for no page.
     */
    boolean isLoadingMore;
    DLPullToRefreshFrameLayout stateLayout;
    DLPullRefreshListView pullRefreshLayout;
    RelativeLayout bannerView;
    Item bannerItem;
    boolean bannerExposed;

    private final List<DiscountHouse> discounts = new ArrayList<DiscountHouse>();
    private City city;
    private DiscountAdapter adapter;
    private DLTitleBar titleBar;
    private View rootView;
    private HouseEmptyTipView emptyTipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        // Read once, and every request here uses this city's id, so a later city change only shows
        // in a new instance of this screen.
        city = CityManager.getInstance().getCityOrDefault();
        rootView = findViewById(R.id.discount_root);
        titleBar = (DLTitleBar) findViewById(R.id.discount_title_bar);
        titleBar.setTitleText(R.string.discount_title);
        titleBar.showBackBtn();
        titleBar.setBackClickListener(new FinishClickListener(this));
        emptyTipView = (HouseEmptyTipView) findViewById(R.id.discount_empty_tip);
        stateLayout = (DLPullToRefreshFrameLayout) findViewById(R.id.discount_list);
        stateLayout.setAttribute(false, true, true, false, -1);
        stateLayout.Init();
        stateLayout.setRetryButtonClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry posts the same 105 that onCreate posts for the first load, so both go
                // through the handler.
                handler.sendEmptyMessage(105);
            }
        });
        pullRefreshLayout = stateLayout.getPullToRefreshListView();
        // The banner becomes a list header only when createBannerView returns a view.
        bannerItem = AdBannerManager.getBannerAd();
        bannerView = AdBannerManager.createBannerView(mContext, this, bannerItem);
        if (bannerView != null) {
            pullRefreshLayout.addHeaderView(bannerView);
        }
        adapter = new DiscountAdapter(this, handler, city);
        // The adapter is given discounts itself; onHttpRecvOK appends pages to that list and then
        // calls notifyDataSetChanged.
        adapter.setItems(discounts);
        pullRefreshLayout.setAdapter(adapter);
        pullRefreshLayout.setEmptyView(emptyTipView);
        pullRefreshLayout.setOnScrollListener(this);
        // The footer is tapped when a page failed: the same page is asked for again.
        pullRefreshLayout.setOnClickFootViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page++;
                requestDiscountList(page, discountType);
            }
        });
        handler.sendEmptyMessage(105);
    }

    void requestDiscountList(int page, int type) {
        // Sends the city id, page and PAGE_SIZE as strings, for example "2" and "10" for the
        // second page; type is not used. onHttpRecvOK expects list answers under the tag
        // get_discount_list.
        DLHttpDataRequest request = HouseApi.getInstance().getDiscountListRequest(city.getCityid(),
                String.valueOf(page), String.valueOf(PAGE_SIZE));
        DLPluginHelper.startHttpDataRequset(request, this);
    }

    boolean isListEmpty() {
        return discounts.isEmpty();
    }

    /** Signed in: the server knows the user and takes the saved pair when there is one. */
    void submitSignup() {
        // Sends the city id, the chosen row's hid and the saved name and mobile; the answer lands
        // in the sign-up branch of onHttpRecvOK.
        DLPluginHelper.startHttpDataRequset(HouseApi.getInstance().getSignupDiscountRequest(city.getCityid(),
                chosenHid(), HistoryStore.getNameAndMobile()), this);
    }

    /** Signed out: the sign-up screen gets name and mobile and saves them. */
    void requestLogin() {
        Intent intent = new Intent(this, HouseSignUpActivity.class);
        intent.putExtra("sign_up_status", 1);
        startActivityForResult(intent, REQUEST_SIGN_UP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SIGN_UP && resultCode == RESULT_OK) {
            // Only RESULT_OK from the sign-up screen sends the mobile sign-up, using the name and
            // mobile that screen saved.
            DLPluginHelper.startHttpDataRequset(HouseApi.getInstance().getMobileSignupDiscountRequest(
                    city.getCityid(), chosenHid(), HistoryStore.getNameAndMobile()), this);
        }
    }

    void onSignupSuccess() {
        DLTipsToast.showTipsSuccess(getString(R.string.signup_discount_success));
    }

    private String chosenHid() {
        // discountId must index a row of discounts, or get throws IndexOutOfBoundsException;
        // discountId 2 sends the third row's hid.
        return String.valueOf(discounts.get(discountId).getHid());
    }

    /** The footer in sight asks for the next page, until a page brings no rows. */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires once the last item is in sight: a first visible item of 3 plus 7 visible reaches
        // the total of 10, so page moves to 2 and page 2 is requested. The empty check holds
        // paging back until rows exist; header and footer views count in totalItemCount.
        if (!isLoadingMore && !isListEmpty() && firstVisibleItem + visibleItemCount >= totalItemCount) {
            isLoadingMore = true;
            page++;
            requestDiscountList(page, discountType);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onHttpRecvOK(DLHttpDataRequest request, String content) {
        // Any answer not tagged get_discount_list is taken as a sign-up answer.
        if ("get_discount_list".equals(request.getTag())) {
            DiscountHouseList result = HouseJsonParser.parseDiscountHouseList(content);
            // An unusable answer, or an empty page after rows, ends the list; an empty first page
            // shows the empty tip.
            if (result == null || result.getRetcode() != 0 || result.getData().isEmpty() && !isListEmpty()) {
                handler.sendEmptyMessage(101);
                return;
            }
            // Only the first accepted page, with the list still empty, switches stateLayout to
            // state 0.
            if (isListEmpty()) {
                stateLayout.showState(0);
            }
            discounts.addAll(result.getData());
            adapter.notifyDataSetChanged();
            // 106 follows every accepted page, and 104 is added only when the page brought rows.
            handler.sendEmptyMessage(106);
            if (!result.getData().isEmpty()) {
                handler.sendEmptyMessage(104);
            }
        } else {
            BaseResponse response = HouseJsonParser.parseHouseDetail(content);
            int retcode = response == null ? -1 : response.getRetcode();
            // A failed parse counts as -1. Code 0 posts 107, code 12 posts 12 itself, and anything
            // else, -1 included, posts 108.
            handler.sendEmptyMessage(retcode == 0 ? 107 : retcode == 12 ? 12 : 108);
        }
    }

    @Override
    public void onHttpRecvError(DLHttpDataRequest request, DLHttpCode code, String msg) {
        // Failures split by tag: list requests post 102 and sign-ups post 108; cancels below post
        // 103 and 108.
        handler.sendEmptyMessage("get_discount_list".equals(request.getTag()) ? 102 : 108);
    }

    @Override
    public void onHttpRecvCancelled(DLHttpDataRequest request) {
        handler.sendEmptyMessage("get_discount_list".equals(request.getTag()) ? 103 : 108);
    }

    @Override
    public void applyTheme() {
        titleBar.applyTitleBarTheme(this);
        rootView.setBackgroundColor(DLThemeSettingsHelper.getInstance().getThemeColor(this,
                R.color.house_timeline_home_bg_color));
        stateLayout.applyFrameLayoutTheme();
        emptyTipView.updateTheme();
        // Rows are rebound so they pick up the new theme.
        adapter.notifyDataSetChanged();
    }
}
