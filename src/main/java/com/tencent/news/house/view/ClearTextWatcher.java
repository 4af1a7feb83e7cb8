/*
 * After every edit it first asks the field to update its clear icon, then reads watcherListener. A
 * listener set or cleared later takes effect on the next edit.
 */
package com.tencent.news.house.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps ClearContentEditText's clear icon in step with its text, and passes each change on to the
 * field's EditTextWatcherChangeListener when one is set.
 */
class ClearTextWatcher implements TextWatcher {
    final ClearContentEditText editText;

    ClearTextWatcher(ClearContentEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.editText.updateClearIcon();
        if (this.editText.watcherListener != null) {
            // The listener gets a String of the text, not the live Editable.
            this.editText.watcherListener.afterTextChanged(s.toString());
        }
    }
}
