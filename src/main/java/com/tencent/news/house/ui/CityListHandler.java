/*
 * Switches CityListActivity's loadingView between states on the handler's thread, and any other
 * code changes nothing. CityLoadCallback posts 257 after filling the list, so the list is already
 * bound when it is shown.
 */
package com.tencent.news.house.ui;

import android.os.Handler;
import android.os.Message;

/**
 * CityListActivity's page states: 256 shows the loading state, 257 shows the city list.
 */
class CityListHandler extends Handler {

    final CityListActivity activity;

    CityListHandler(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                activity.loadingView.showState(3);
                break;
            case 257:
                activity.loadingView.showState(0);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
