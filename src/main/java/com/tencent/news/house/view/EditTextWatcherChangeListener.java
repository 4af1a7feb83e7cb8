/*
 * Implemented by screens that want a ClearContentEditText's text as a String after each edit.
 */
package com.tencent.news.house.view;

/**
 * Told by ClearContentEditText after each change of its text.
 */
public interface EditTextWatcherChangeListener {

    void afterTextChanged(String text);
}
