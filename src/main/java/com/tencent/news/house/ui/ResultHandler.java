/*
 * Receives messages from SearchResultActivity's loading code. Both filled cases read
 * activity.houses, so the houses must be stored there before the message is sent.
 */
package com.tencent.news.house.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Applies SearchResultActivity's load results: 256 a filled first page, 257 a further page
 * appended, 258 an empty first page.
 */
class ResultHandler extends Handler {
    final SearchResultActivity activity;

    ResultHandler(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                activity.refreshLayout.setVisibility(View.VISIBLE);
                activity.emptyTipView.setVisibility(View.GONE);
                // Replaces the state 3 that RetryClickListener shows during a retry.
                activity.refreshLayout.showState(0);
                activity.updateConditionText();
                // falls through: the list and its footer are filled as for a further page
            case 257:
                // The adapter always gets the activity's whole houses list, so a further page
                // shows only once it has been added to houses.
                activity.adapter.setItems(activity.houses);
                activity.adapter.notifyDataSetChanged();
                // hasMoreHouses is asked again after every page, so the footer follows the latest
                // count.
                activity.listView.setFootViewAddMore(true, activity.hasMoreHouses(), false);
                break;
            case 258:
                // An empty first page hides the list entirely; its adapter is left as it was.
                activity.refreshLayout.setVisibility(View.GONE);
                activity.emptyTipView.setVisibility(View.VISIBLE);
                activity.updateConditionText();
                break;
            default:
                break;
        }
    }
}
