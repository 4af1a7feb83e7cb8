/*
 * Hides the soft keyboard when a click lands. After a short delay it tells the sign-up activity
 * that a blank area was clicked, but only if none of its three text fields holds focus.
 */
package com.tencent.news.house.ui;

import android.view.View;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;

class HideKeyboardClickListener implements View.OnClickListener {
    final HouseSignUpActivity activity;

    HideKeyboardClickListener(HouseSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the first matching branch runs, so the keyboard is hidden through at most one
        // window token per click.
        if (this.activity.nameEdit.isFocused()) {
            DLPluginHelper.hideSoftInputFromWindow(this.activity.nameEdit.getWindowToken());
        } else if (this.activity.mobileEdit.isFocused()) {
            DLPluginHelper.hideSoftInputFromWindow(this.activity.mobileEdit.getWindowToken());
        } else if (this.activity.codeEdit.isFocusable()) {
            DLPluginHelper.hideSoftInputFromWindow(this.activity.mobileEdit.getWindowToken());
        }
        // The check runs 300 ms later on the activity's handler, so it sees focus as it stands
        // then rather than at the moment of the click.
        this.activity.handler.postDelayed(new Runnable() {
            public void run() {
                if (!(HideKeyboardClickListener.this.activity.nameEdit.isFocused() || HideKeyboardClickListener.this.activity.mobileEdit.isFocused() || HideKeyboardClickListener.this.activity.codeEdit.isFocused())) {
                    HideKeyboardClickListener.this.activity.clickBlankView();
                }
            }
        }, 300);
    }
}
