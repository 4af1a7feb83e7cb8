/*
 * A screen hands it a ScrollListener. Each resize after the first layout is reported either as a
 * shift down by the height lost or, when the height grows, as a reset.
 */
package com.tencent.news.house.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root of a screen with inputs. The soft keyboard resizes the window, so a drop in this view's
 * height means the keyboard opened and a rise that it closed.
 */
public class InputMethodEventView extends RelativeLayout {
    private ScrollListener inputMethodChangeListener;

    public InputMethodEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInputMethodChangeListener(ScrollListener listener) {
        this.inputMethodChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 at the first layout, which is no keyboard event.
        if (inputMethodChangeListener == null || oldh == 0 || h == oldh) {
            return;
        }
        if (h < oldh) {
            // A height change from 1800 to 1100 passes 700. With no listener or an unchanged
            // height, nothing is reported.
            inputMethodChangeListener.onScrollDown(oldh - h);
        } else {
            inputMethodChangeListener.onScrollReset();
        }
    }
}
