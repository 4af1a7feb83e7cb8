// Stand-in for the host's row wrapper: holds one content view and draws a thin line at its top or
// bottom, inset from the left and right.
package com.tencent.news.dynamicload.exportView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;

public class DLUnderLineBridgeView extends FrameLayout {
    private final Paint paint = new Paint();
    private View contentView;
    private int gravity = Gravity.BOTTOM;
    private int colorResId;
    private int marginLeft;
    private int marginRight;

    public DLUnderLineBridgeView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setContentView(View view) {
        removeAllViews();
        contentView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View getContentView() {
        return contentView;
    }

    /** Gravity.TOP or Gravity.BOTTOM. */
    public void setUnLineGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    /** colorResId 0 draws the default divider colour. */
    public void setUnLine(int colorResId, int marginLeft, int marginRight) {
        this.colorResId = colorResId;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        DLThemeSettingsHelper theme = DLThemeSettingsHelper.getInstance();
        if (colorResId != 0) {
            paint.setColor(theme.getThemeColor(getContext(), colorResId));
        } else {
            paint.setColor(theme.isNightTheme() ? 0xff2a2c30 : 0xffe3e3e3);
        }
        int height = Math.max(1, Math.round(getResources().getDisplayMetrics().density / 2));
        int top = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? 0 : getHeight() - height;
        canvas.drawRect(marginLeft, top, getWidth() - marginRight, top + height, paint);
    }
}
