/*
 * Sends each click on the view it is set on to the activity's goBack, whichever view was clicked.
 */
package com.tencent.news.house.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final HouseWebViewBaseActivity activity;
    
    BackClickListener(HouseWebViewBaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
