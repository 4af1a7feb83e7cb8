/*
 * Captures the offset once, when built, then scales it down each frame and asks EsfWebView to lay
 * itself out again.
 */
package com.tencent.news.house.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves EsfWebView's pull-down offset from where it stands to 0, sliding the header out of sight
 * and the page up to the top.
 */
class CollapsePulldownAnimation extends Animation {
    final EsfWebView webView;
    private final float from;

    CollapsePulldownAnimation(EsfWebView webView) {
        this.webView = webView;
        this.from = webView.pulldownOffset;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Starting from 120, a quarter of the way through gives 90, and the end gives 0.
        webView.pulldownOffset = from * (1 - interpolatedTime);
        webView.updatePulldownLayout();
    }
}
