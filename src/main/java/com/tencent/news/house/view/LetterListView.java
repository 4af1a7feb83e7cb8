/*
 * Draws a vertical column of index letters and reports which letter a finger is over. onDraw
 * spaces the letters evenly down the view and records each baseline. dispatchTouchEvent maps the
 * touch's y position to a letter through those baselines, tells the listener when the letter
 * changes, and highlights that letter until the finger lifts.
 */
package com.tencent.news.house.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.house.HouseStyleables;
import com.tencent.news.house.R;

/**
 * 显示字母列表的View
 */
public class LetterListView extends View {

	private String[] sections;
	private Paint paint = new Paint();
	private OnTouchingLetterChangedListener listener;
	/**
	 * Index of the highlighted letter, or -1 for none.
	 */
	private int selectedIndex = -1;
	/**
	 * Filled by onDraw and read by touch handling, so touches before the first draw are ignored.
	 */
	private float[] letterBaselines;
	private int textSize;
	private Context context;

	public LetterListView(Context context) {
		this(context, null);
	}

	public LetterListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.readAttributes(attrs);
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, HouseStyleables.LetterListView);
		// Falls back to 2 pixels when the attribute is not set.
		textSize = (int) a.getDimension(HouseStyleables.LetterListView_textsize, 2);
		a.recycle();
	}

	/**
	 * 设置字母数据
	 * @param sections
	 */
	public void setSections(String[] sections) {
		this.sections = sections;
		// 重新绘制
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (null == sections || sections.length <= 0) {
			return;
		}
		// 获取所有字母
		int size = sections.length;
		int height = this.getHeight();
		int width = this.getWidth();
		// With more than two letters they share the height evenly; otherwise the spacing is a 22nd
		// of the height. Example: height 520 with 26 letters gives spacing 20 and baselines 20,
		// 40, up to 520.
		int letterSpacing = height;
		if (size > 2) {
			letterSpacing /= size;
		} else {
			letterSpacing /= 22;
		}
		letterBaselines = new float[size];
		for (int i = 0; i < size; i++) {
			paint.setTextSize(textSize);
			paint.setColor(DLThemeSettingsHelper.getInstance().getThemeColor(context, R.color.city_list_text_alpha_color));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			if (i == selectedIndex) {
				// 选中的字母显示不同的效果
				paint.setColor(Color.parseColor("#ff3399FF"));
				paint.setFakeBoldText(true);
			}
			// 计算字母位置
			float xPos = width / 2 - paint.measureText(sections[i]) / 2;
			float yPos = letterSpacing * (i + 1);
			canvas.drawText(sections[i], xPos, yPos, paint);
			letterBaselines[i] = yPos;
			// Resetting after each letter keeps the highlight colour and fake bold on the selected
			// letter only; every attribute is set again at the top of the loop.
			paint.reset();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (null != sections && sections.length != 0 && null != letterBaselines) {
			int size = sections.length;
			int section = -1;
			// onDraw puts the first baseline one spacing down, so the bands match the drawn letters.
			float letterSpacing = letterBaselines[0];
			// A touch hits the band from a baseline up by one spacing, where its letter is drawn,
			// and a later letter wins on overlap. A touch below the last baseline stays -1 and
			// triggers no callback.
			for (int i = 0; i < letterBaselines.length; i++) {
				if (event.getY() >= letterBaselines[i] - letterSpacing
						&& event.getY() <= letterBaselines[i]) {
					section = i;
				}
			}
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				if (selectedIndex != section) {
					// The selection moves only when a listener is set, so without one no letter is
					// ever highlighted.
					if (null != listener && section >= 0 && section < size) {
						listener.onTouchingLetterChanged(sections[section]);
						selectedIndex = section;
						// 重新绘制
						this.invalidate();
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				selectedIndex = -1;
				this.invalidate();
				break;
			}
		}
		// Consumes every event, even with no letters, so touches never pass through this view.
		return true;
	}

	/**
	 * 设置OnTouchingLetterChangedListener
	 * @param listener
	 */
	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

}
