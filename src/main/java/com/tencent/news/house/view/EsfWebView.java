package com.tencent.news.house.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.news.dynamicload.exportView.PluginWebView;

/**
 * WebView with a pull-down header. pulldownOffset is the y at which this view's top is laid out,
 * and the header sits directly above that.
 */
public class EsfWebView extends PluginWebView {
    private boolean atTop = true;
    float pulldownOffset;
    int pulldownHeight;
    private int pulldownState = 0;
    private LinearLayout pulldownView;
    private float touchDownY;

    public EsfWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EsfWebView(Context context) {
        super(context);
    }

    public void setPulldownView(LinearLayout pulldownView) {
        this.pulldownView = pulldownView;
        // The parent lays the header out after this view on every pass, at its place in the
        // layout; the offset is put back on both once it has.
        pulldownView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
                updatePulldownLayout();
            }
        });
    }

    /**
     * The offset starts equal to the height, so the first layout places the header fully open.
     */
    public void setPulldownViewHeight(int pulldownViewHeight) {
        this.pulldownHeight = pulldownViewHeight;
        this.pulldownOffset = this.pulldownHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // ACTION_DOWN clears atTop, so the pull's start point is taken again for each gesture.
            case MotionEvent.ACTION_DOWN:
                this.atTop = false;
                break;
            case MotionEvent.ACTION_UP:
                // On ACTION_UP the state set during the gesture picks the animation. State 0
                // animates nothing.
                switch (this.pulldownState) {
                    case 1:
                        animateCollapse();
                        break;
                    case 2:
                        animateExpand();
                        break;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                clearAnimation();
                // touchDownY is the y of the first move seen at scroll 0, not of the finger-down,
                // so pull distance is measured from there.
                if (getScrollY() == 0 && !this.atTop) {
                    this.atTop = true;
                    this.touchDownY = event.getY();
                }
                // Dragging more than half the header height past that point sets state 2, which
                // expands the header on release. With a 120 px header that is more than 60 px.
                if (this.atTop && event.getY() - this.touchDownY > this.pulldownHeight / 2) {
                    this.pulldownState = 2;
                    break;
                }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Scrolling past half the header height collapses the header at once. The state check stops
        // a restart on each later scroll event until an animation ends.
        if (this.pulldownState != 1 && getScrollY() > this.pulldownHeight / 2) {
            this.pulldownState = 1;
            animateCollapse();
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    final void updatePulldownLayout() {
        // The offset is capped at the header height; this method sets no lower bound.
        if (this.pulldownOffset > this.pulldownHeight) {
            this.pulldownOffset = this.pulldownHeight;
        }
        if (this.pulldownView != null && this.pulldownView.getVisibility() == View.VISIBLE) {
            // The header's bottom lines up with the offset. With height 120 and offset 40 it spans
            // -80 to 40, and the web view starts at 40.
            this.pulldownView.layout(0, ((int) this.pulldownOffset) - this.pulldownHeight, this.pulldownView.getMeasuredWidth(), (int) this.pulldownOffset);
        }
        layout(0, (int) this.pulldownOffset, getMeasuredWidth(), getBottom());
    }

    private void animateCollapse() {
        // Collapsing is skipped when the offset is already 0 or below.
        if (this.pulldownView != null && this.pulldownView.getVisibility() != View.GONE && this.pulldownOffset > 0.0f) {
            CollapsePulldownAnimation animation = new CollapsePulldownAnimation(this);
            animation.setDuration(500);
            startAnimation(animation);
        }
    }

    private void animateExpand() {
        if (this.pulldownView != null && this.pulldownView.getVisibility() != View.GONE) {
            ExpandPulldownAnimation animation = new ExpandPulldownAnimation(this);
            animation.setDuration(500);
            startAnimation(animation);
        }
    }

    @Override
    protected void onAnimationEnd() {
        // Any finished animation returns the state to 0, ready for the next gesture.
        this.pulldownState = 0;
        super.onAnimationEnd();
    }
}
