/*
 * Single callback; the argument is the newly touched letter as a string.
 */
package com.tencent.news.house.view;

/**
 * Told by LetterListView when the finger moves onto another letter of the bar.
 */
public interface OnTouchingLetterChangedListener {

    void onTouchingLetterChanged(String s);
}
