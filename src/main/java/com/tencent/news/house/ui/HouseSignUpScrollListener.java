/*
 * Maps scroll callbacks to the sign-up activity's scroll view: a reset scrolls by nothing, and a
 * downward scroll moves by one full view height.
 */
package com.tencent.news.house.ui;

import com.tencent.news.house.view.ScrollListener;

class HouseSignUpScrollListener implements ScrollListener {
    final HouseSignUpActivity activity;

    HouseSignUpScrollListener(HouseSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollReset() {
        this.activity.scrollView.smoothScrollBy(0, 0);
    }

    @Override
    public void onScrollDown(int distance) {
        // The distance argument is not used; the step is the scroll view's current height.
        this.activity.scrollView.smoothScrollBy(0, this.activity.scrollView.getHeight());
    }
}
