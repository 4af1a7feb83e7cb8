/*
 * Reads and writes NewHouseActivity's views and paging fields directly. The handler only redraws
 * from houses and total, so both must already be updated before LOAD_DATA is sent.
 */
package com.tencent.news.house.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.news.house.manager2.AdBannerManager;

/**
 * Applies NewHouseActivity's load results to its list: LOAD_FAIL shows the empty tip, LOAD_DATA
 * the loaded rows, LOAD_START the progress state.
 */
class NewHouseHandler extends Handler {

    final NewHouseActivity activity;

    NewHouseHandler(NewHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 表示首页没有数据
            case NewHouseActivity.LOAD_FAIL:
                activity.pullRefreshLayout.setVisibility(View.VISIBLE);
                // Both load outcomes rebind the adapter to the current houses list, so whatever
                // that list holds stays on screen even when the load fails.
                activity.adapter.setItems(activity.houses);
                activity.adapter.notifyDataSetChanged();
                activity.emptyTipView.setVisibility(View.VISIBLE);
                activity.listView.onRefreshComplete(true);
                activity.pullRefreshLayout.showState(0);
                activity.listView.setFootVisibility(false);
                break;
            // 表示数据返回成功
            case NewHouseActivity.LOAD_DATA:
                activity.pullRefreshLayout.setVisibility(View.VISIBLE);
                activity.adapter.setItems(activity.houses);
                activity.adapter.notifyDataSetChanged();

                activity.emptyTipView.setVisibility(View.GONE);
                activity.listView.onRefreshComplete(true);
                activity.pullRefreshLayout.showState(0);
                // Compares the rows held with the server's total. With a total of 30, 20 houses
                // leaves load-more on and refresh allowed, while 30 or more turns the footer's
                // more option off and stops refresh.
                if (activity.houses.size() >= activity.total) {
                    activity.listView.setFootViewAddMore(true, false, false);
                    activity.shouldRefresh = false;
                } else {
                    activity.listView.setFootViewAddMore(true, true, false);
                    activity.canLoadMore = true;
                    activity.shouldRefresh = true;
                }
                // The header banner exposure is reported once, on the first LOAD_DATA message after
                // headerLayout exists.
                if(activity.headerLayout!=null && !activity.isDisplayed){
                    AdBannerManager.reportExposure(activity.headerLayout, activity.headerItem);
                    activity.isDisplayed = true;
                }
                break;
            case NewHouseActivity.LOAD_START:
                // Only the progress state changes; the list and footer keep whatever the last load
                // left.
                activity.pullRefreshLayout.showState(3);
                break;

            default:
                break;
        }
        // Every message is passed on to the base Handler after the switch.
        super.handleMessage(msg);
    }

}
