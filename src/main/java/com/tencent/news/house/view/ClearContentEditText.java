/*
 * Text field that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. Focus changes and a text watcher both call
 * updateClearIcon to keep the icon in step. Touches are tested against the icon's area. An
 * optional listener set through setClearButtonOnClickListener is told after the text is cleared.
 */
package com.tencent.news.house.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.house.R;
import com.tencent.news.house.copy.DeviceInfo;

@SuppressLint({"ClickableViewAccessibility"})
public class ClearContentEditText extends EditText implements View.OnFocusChangeListener, View.OnTouchListener {
    // Chosen for the day or night theme at construction. Its bounds are set there because
    // setCompoundDrawables draws with the bounds a drawable already has.
    private Drawable clearDrawable;
    private ClearButtonClickListener clearListener;
    EditTextWatcherChangeListener watcherListener = null;

    public void setClearButtonOnClickListener(View.OnClickListener listener) {
        // Each call wraps the given listener anew and replaces any earlier one.
        this.clearListener = new ClearButtonClickListener(this, listener);
    }

    public ClearContentEditText(Context context) {
        super(context);
        initDrawable(context);
        bindListeners();
    }

    public ClearContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawable(context);
        bindListeners();
    }

    public void setEditTextWatcherChangeListener(EditTextWatcherChangeListener editTextWatcherChangeListener) {
        this.watcherListener = editTextWatcherChangeListener;
    }

    private void initDrawable(Context context) {
        if (DLThemeSettingsHelper.getInstance().isNightTheme()) {
            this.clearDrawable = getResources().getDrawable(R.drawable.night_btn_remove);
        } else {
            this.clearDrawable = getResources().getDrawable(R.drawable.btn_remove);
        }
        this.clearDrawable.setBounds(0, 0, this.clearDrawable.getIntrinsicWidth(), this.clearDrawable.getIntrinsicHeight());
        // Right padding is added only when it is zero, giving 10 dp; padding set from XML is kept
        // as it is.
        if (getPaddingRight() == 0) {
            setPadding(getPaddingLeft(), getPaddingTop(), DeviceInfo.dpToPx(10), getPaddingBottom());
        }
    }

    private void bindListeners() {
        setOnTouchListener(this);
        setOnFocusChangeListener(this);
        addTextChangedListener(new ClearTextWatcher(this));
    }

    final void updateClearIcon() {
        // The icon needs both focus and text. For example, an unfocused field with text shows no
        // icon.
        boolean show = isFocused() && !TextUtils.isEmpty(getText().toString());
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], show ? this.clearDrawable : null, getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A tap counts only when the icon is shown and the finger lifts right of width minus right
        // padding minus icon width. For example, with width 300, padding 10 and icon 40, it needs
        // x > 250.
        if (getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP && event.getX() > getWidth() - getPaddingRight() - this.clearDrawable.getIntrinsicWidth()) {
            setText("");
            if (this.clearListener != null) {
                this.clearListener.onClearButtonClick();
            }
        }
        // Returning false lets EditText still handle the touch as usual.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateClearIcon();
    }
}
