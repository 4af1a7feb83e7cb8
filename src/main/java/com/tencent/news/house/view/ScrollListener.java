/*
 * Two callbacks: one when the view regains its height, one with the shrink in pixels.
 */
package com.tencent.news.house.view;

/**
 * Told by InputMethodEventView when the soft keyboard opens (the view shrank by distance pixels)
 * or closes again.
 */
public interface ScrollListener {

    void onScrollReset();

    void onScrollDown(int distance);
}
