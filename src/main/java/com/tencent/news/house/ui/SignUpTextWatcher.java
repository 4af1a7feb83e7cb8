/*
 * One class serves both groups of fields. The flag fixed at construction chooses which
 * HouseSignUpActivity check runs after each edit, and the other two callbacks are empty. Text set
 * from code also triggers the check.
 */
package com.tencent.news.house.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the sign-up input on each edit: the name and mobile watcher (true) runs
 * checkNameAndMobile, the code watcher (false) checkVerificationCode.
 */
class SignUpTextWatcher implements TextWatcher {
    final HouseSignUpActivity activity;
    final boolean isNameOrMobile;

    SignUpTextWatcher(HouseSignUpActivity activity, boolean isNameOrMobile) {
        this.activity = activity;
        this.isNameOrMobile = isNameOrMobile;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.isNameOrMobile) {
            this.activity.checkNameAndMobile();
        } else {
            this.activity.checkVerificationCode();
        }
    }
}
