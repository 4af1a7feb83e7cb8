/*
 * Single callback, installed through SearchResultEmptyTipView.setEsfOnClickListener.
 */
package com.tencent.news.house.view;

/**
 * Told when SearchResultEmptyTipView's second-hand button is clicked.
 */
public interface OnSearchClickListener {
    void onEsfSearchClicked();
}
