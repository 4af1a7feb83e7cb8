/*
 * Turns DiscountActivity's numbered messages into list-state changes, signup results and login
 * prompts, reading and writing the activity's page, state layout, footer and banner fields
 * directly. The list messages use the state layout when the list is empty and the pull-refresh
 * footer otherwise. After every message, whatever its code, the banner exposure check runs.
 */
package com.tencent.news.house.ui;

import android.os.Handler;
import android.os.Message;

import com.tencent.news.dynamicload.bridge.DLTipsToast;
import com.tencent.news.dynamicload.bridge.account.DLUserInfoUtils;
import com.tencent.news.house.R;
import com.tencent.news.house.manager2.AdBannerManager;

class DiscountHandler extends Handler {

    final DiscountActivity activity;
    
    DiscountHandler(DiscountActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // 列表刷新
        case 105:
            // Shows the progress state through message 100 before the request, which reads the
            // activity's current page and discountType.
            activity.handler.sendEmptyMessage(100);
            activity.requestDiscountList(activity.page, activity.discountType);
            break;
        // 接口错误
        case 101:
            if (activity.isListEmpty()) {
                activity.stateLayout.showState(1);
            } else {
                // Steps page back by one; requestDiscountList reads page, so the next list request
                // asks for the lower number.
                activity.page--;
                activity.pullRefreshLayout.setFootViewAddMore(false, false, false);
            }
            break;
        // 数据无更新
        case 102:
        case 103:
            if (activity.isListEmpty()) {
                activity.stateLayout.showState(2);
            } else {
                activity.page--;
                activity.pullRefreshLayout.setFootViewAddMore(false, true, true);
            }
            break;
        // 还有更多也是需要页面刷新的
        case 104:
            if (activity.isListEmpty()) {
                activity.stateLayout.showState(0);
            }
            activity.pullRefreshLayout.setFootViewAddMore(false, true, false);
            break;
        // 加载结束
        case 106:
            if (activity.isListEmpty()) {
                activity.stateLayout.showState(0);
            }
            // Load-more ends here: isLoadingMore is cleared and the footer is reset.
            activity.isLoadingMore = false;
            activity.pullRefreshLayout.setFootViewAddMore(false, false, false);
            break;
        // 显示进度框
        case 100:
            activity.stateLayout.showState(3);
            break;
            
        case 107:
            // Each signup outcome (107, 108 and 12) first sends 1002 through activity.handler
            // before its own action.
            activity.handler.sendEmptyMessage(1002);
            activity.onSignupSuccess();
            break;
        case 108:
            activity.handler.sendEmptyMessage(1002);
            DLTipsToast.showTipsError(activity.getString(R.string.signup_failed));
            break;
        case 12:
            activity.handler.sendEmptyMessage(1002);
            DLTipsToast.showTipsError(activity.getString(R.string.signup_discount_repeat));
            break;
        case 109:
            // msg.obj must hold an Integer, or the cast fails. An empty lskey leads to
            // requestLogin instead of submitSignup.
            activity.discountId = (Integer)msg.obj;
            if (DLUserInfoUtils.getLskey().length() > 0) {
                activity.submitSignup();
            } else {
                activity.requestLogin();
            }
            break;

        default:
            break;
        }
        
        // 报告曝光量
        if (!activity.bannerExposed && activity.bannerView != null) {
            AdBannerManager.reportExposure(activity.bannerView, activity.bannerItem);
            activity.bannerExposed = true;
        }
    }
}
