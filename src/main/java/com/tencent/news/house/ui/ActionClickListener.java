/*
 * Forwards each click on the view it is set on to the activity's onActionClick, passing that view
 * along.
 */
package com.tencent.news.house.ui;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final HouseWebViewBaseActivity activity;
    
    ActionClickListener(HouseWebViewBaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.onActionClick(v);
    }
}
