/*
 * Captures the starting offset when built, then moves it in a straight line toward pulldownHeight
 * each frame and relays out EsfWebView.
 */
package com.tencent.news.house.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves EsfWebView's pull-down offset from where it stands to the header height, bringing the
 * header back above the page.
 */
class ExpandPulldownAnimation extends Animation {
    final EsfWebView webView;
    private final float from;

    ExpandPulldownAnimation(EsfWebView webView) {
        this.webView = webView;
        this.from = webView.pulldownOffset;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // From 0 with pulldownHeight 120, halfway gives 60. pulldownHeight is read every frame, so
        // a change to it mid-way shifts the target.
        webView.pulldownOffset = from + (webView.pulldownHeight - from) * interpolatedTime;
        webView.updatePulldownLayout();
    }
}
