/*
 * Lets the list's owner act on a signup with both the group and its row position.
 */
package com.tencent.news.house.view;

import com.tencent.news.house.model.Group;

/**
 * Told when the signup button of a group row is tapped, with the row position.
 */
public interface GroupSignupListener {
    void onSignupClick(Group group, int position);
}
