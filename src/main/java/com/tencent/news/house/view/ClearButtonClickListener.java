/*
 * Binds a field and a plain click listener at construction, so onClearButtonClick can call the
 * listener later without a click event of its own.
 */
package com.tencent.news.house.view;

import android.view.View;

/**
 * Hands a tap on ClearContentEditText's clear icon to the View.OnClickListener a screen set, with
 * the field as the clicked view.
 */
class ClearButtonClickListener {
    final View view;
    final View.OnClickListener listener;

    ClearButtonClickListener(View view, View.OnClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    void onClearButtonClick() {
        this.listener.onClick(this.view);
    }
}
