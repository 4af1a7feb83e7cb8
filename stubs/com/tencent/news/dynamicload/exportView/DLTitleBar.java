// Stand-in for the host's title bar, built in code: back and close buttons, the title (a click on
// the bar is the "top" click), and edit, share and refresh buttons on the right. Buttons start hidden.
package com.tencent.news.dynamicload.exportView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;

public class DLTitleBar extends LinearLayout {
    private Button backBtn;
    private Button closeBtn;
    private TextView titleText;
    private Button editBtn;
    private ImageButton shareBtn;
    private ImageButton refreshBtn;

    public DLTitleBar(Context context) {
        super(context);
        init(context);
    }

    public DLTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DLTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
        backBtn = addButton(context, "返回");
        closeBtn = addButton(context, "关闭");
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        editBtn = addButton(context, "编辑");
        shareBtn = addImageButton(context, android.R.drawable.ic_menu_share);
        refreshBtn = addImageButton(context, android.R.drawable.ic_popup_sync);
        applyTitleBarTheme(context);
    }

    private Button addButton(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setVisibility(GONE);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    private ImageButton addImageButton(Context context, int iconResId) {
        ImageButton button = new ImageButton(context);
        button.setImageResource(iconResId);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setVisibility(GONE);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }

    public void showBackBtn() {
        backBtn.setVisibility(VISIBLE);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backBtn.setOnClickListener(listener);
    }

    public Button getColseBtn() {
        return closeBtn;
    }

    public void setCloseBtnClickListener(View.OnClickListener listener) {
        closeBtn.setOnClickListener(listener);
    }

    /** Clicks on the bar outside its buttons, e.g. to scroll a list to its top. */
    public void setTopClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public Button getRightEditBtn() {
        return editBtn;
    }

    public ImageButton getShareBtn() {
        return shareBtn;
    }

    public void showBtnRefresh() {
        refreshBtn.setVisibility(VISIBLE);
    }

    public ImageButton getBtnRefresh() {
        return refreshBtn;
    }

    /** The bar of a web page: its title, the back button and, if asked, the share button. */
    public void showWebBrowserNewsBar(String title, boolean showShareBtn) {
        setTitleText(title);
        showBackBtn();
        shareBtn.setVisibility(showShareBtn ? VISIBLE : GONE);
    }

    public void applyTitleBarTheme(Context context) {
        boolean night = DLThemeSettingsHelper.getInstance().isNightTheme();
        setBackgroundColor(night ? 0xff1e2024 : 0xfff8f8f8);
        int textColor = night ? 0xffced1d5 : 0xff222222;
        titleText.setTextColor(textColor);
        backBtn.setTextColor(textColor);
        closeBtn.setTextColor(textColor);
        editBtn.setTextColor(textColor);
    }
}
