/*
 * Inflates a text and a button into itself, and turns a button click into one onEsfSearchClicked
 * call on the listener given from outside. The owner sets the button's visibility and the
 * listener, and calls updateTheme to paint day or night colours. Colours are read from the theme
 * helper at each call, not followed afterwards.
 */
package com.tencent.news.house.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.house.R;

/**
 * Tip shown when a search finds no house, with a button that offers the second-hand list.
 */
public class SearchResultEmptyTipView extends FrameLayout implements View.OnClickListener {
    /**
     * The tip text, recoloured by updateTheme.
     */
    private TextView textView;
    /**
     * Button whose clicks land in onClick of this view.
     */
    private Button esfButton;
    /**
     * Receives every button click; stays null until setEsfOnClickListener is called.
     */
    private OnSearchClickListener esfListener;

    public SearchResultEmptyTipView(Context context) {
        this(context, null);
    }

    public SearchResultEmptyTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the layout's views its children, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.search_result_empty_tip_view, this, true);
        textView = (TextView) findViewById(R.id.txt_empty_tip);
        esfButton = (Button) findViewById(R.id.btn_esf);
        // The view itself handles the click and forwards it, so the listener can be swapped later
        // without touching the button.
        esfButton.setOnClickListener(this);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, passed through unchanged.
     */
    public void setEsfButtonVisible(int visibility) {
        esfButton.setVisibility(visibility);
    }

    public void setEsfOnClickListener(OnSearchClickListener listener) {
        esfListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Every click goes to the listener last set.
        esfListener.onEsfSearchClicked();
    }

    /**
     * Sets background, text and button colours for the current theme in one pass; call it again
     * after a theme switch, since nothing here listens for one.
     */
    public void updateTheme() {
        boolean night = DLThemeSettingsHelper.getInstance().isNightTheme();
        setBackgroundColor(night ? Color.parseColor("#ff1e2024") : Color.parseColor("#fff4f4f4"));
        textView.setTextColor(night ? Color.parseColor("#ff828282") : Color.parseColor("#ff7f7f7f"));
        esfButton.setBackgroundColor(night ? Color.parseColor("#ff2c4a7a") : Color.parseColor("#ff4a7fd6"));
        esfButton.setTextColor(night ? Color.parseColor("#ffe2e7f2") : Color.WHITE);
    }
}
