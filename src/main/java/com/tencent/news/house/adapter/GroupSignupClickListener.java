package com.tencent.news.house.adapter;

import android.view.View;

import com.tencent.news.house.model.Group;

/**
 * Forwards a signup tap along with its group. The listener is read at click time, so one set after
 * binding still applies.
 */
class GroupSignupClickListener implements View.OnClickListener {
    final GroupAdapter adapter;
    final Group group;

    GroupSignupClickListener(GroupAdapter adapter, Group group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        if (adapter.signupListener != null) {
            // the tag holds the list position, or -1 when signup is not available
            adapter.signupListener.onSignupClick(group, (Integer)view.getTag());
        }
    }
}
