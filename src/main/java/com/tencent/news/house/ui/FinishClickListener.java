package com.tencent.news.house.ui;

import android.view.View;

/**
 * @category 单击返回按钮
 */
class FinishClickListener implements View.OnClickListener {

    /**
     * Closes NewHouseActivity when clicked.
     */
    final NewHouseActivity activity;

    FinishClickListener(NewHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
