/*
 * Centres the left drawable and the hint text together horizontally by shifting the canvas before
 * the normal text drawing.
 */
package com.tencent.news.house.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * <pre>
 * 	a、具有hint作用的TextView控件；
 * 	b、使左drawable图片和hint属性的提示文字在输入框中居中显示。
 * </pre>
 */
public class PicCenterTextView extends TextView {
	private Drawable leftDrawable;
	private Drawable[] compoundDrawables;

	public PicCenterTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public PicCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PicCenterTextView(Context context) {
		super(context);
		init();
	}

	private void init() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		compoundDrawables = this.getCompoundDrawables();
		// 左边
		leftDrawable = compoundDrawables[0];

		// Without a left drawable nothing is shifted.
		if (leftDrawable != null) {
			// The width comes from the hint, not the text, so the centring fits the hint. Example:
			// view 300, hint 100, padding 8 and icon 32 give a body of 140 and a shift of 80.
			float textWidth = this.getPaint().measureText(getHint().toString());
			float bodyWidth = textWidth + (this.getCompoundDrawablePadding()
					+ leftDrawable.getIntrinsicWidth());
			canvas.translate((this.getWidth() - bodyWidth) / 2.0F, 0.0F);
		}
		// Horizontal placement comes only from the translate above.
		this.setGravity(Gravity.CENTER_VERTICAL);
		super.onDraw(canvas);
	}

}
