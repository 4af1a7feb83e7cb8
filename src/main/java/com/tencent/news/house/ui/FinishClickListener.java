package com.tencent.news.house.ui;

import android.app.Activity;
import android.view.View;

/**
 * @category 单击返回按钮
 */
class FinishClickListener implements View.OnClickListener {

    /**
     * Closes the screen when clicked: NewHouseActivity, SearchResultActivity, DiscountActivity or
     * GroupActivity.
     */
    final Activity activity;

    FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
