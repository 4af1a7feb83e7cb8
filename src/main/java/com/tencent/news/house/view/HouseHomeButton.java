/*
 * Home-screen tile with an icon, a title and a red-dot indicator, all following the day or night
 * theme. The red-dot drawables come from XML attributes at construction, and the icon backgrounds
 * come from setters. updateTheme applies whichever set matches the current theme. Each icon setter
 * applies its resource only when the current theme matches, so a night resource set during the day
 * waits for the next updateTheme call.
 */
package com.tencent.news.house.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.house.HouseStyleables;
import com.tencent.news.house.R;

public class HouseHomeButton extends RelativeLayout {
    /**
     * Both stay 0 until their setters run. The constructor's updateTheme runs before any setter,
     * and setBackgroundResource(0) removes the icon background.
     */
    private int iconBackgroundDay;
    private int iconBackgroundNight;
    /**
     * Each is null when its attribute is absent, since TypedArray.getDrawable returns null for an
     * undefined attribute.
     */
    private Drawable dayRedPoint;
    private Drawable nightRedPoint;
    private Context context;
    private ImageView iconView;
    private TextView titleView;
    private ImageView redPointView;

    public HouseHomeButton(Context context) {
        this(context, null);
    }

    public HouseHomeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HouseHomeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The order matters: updateTheme needs both the drawables read here and the views found by
        // initView.
        readAttributes(attrs);
        initView();
        updateTheme();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray array = this.context.obtainStyledAttributes(attrs, HouseStyleables.HouseHomeButton);
        this.dayRedPoint = array.getDrawable(HouseStyleables.HouseHomeButton_img_red);
        this.nightRedPoint = array.getDrawable(HouseStyleables.HouseHomeButton_img_red_night);
        // The array is recycled once both drawables are read and must not be used afterwards.
        array.recycle();
    }

    private void initView() {
        LayoutInflater.from(this.context).inflate(R.layout.house_home_button, this, true);
        this.iconView = (ImageView) findViewById(R.id.icon);
        this.titleView = (TextView) findViewById(R.id.title);
        this.redPointView = (ImageView) findViewById(R.id.img_red_point);
    }

    public void setRedNumber(int number) {
        // Only zero hides the dot; any other value, negatives included, shows it. The number
        // itself is never displayed.
        if (number == 0) {
            this.redPointView.setVisibility(View.GONE);
        } else {
            this.redPointView.setVisibility(View.VISIBLE);
        }
    }

    public void setIconBackground(int src) {
        this.iconBackgroundDay = src;
        if (!DLThemeSettingsHelper.getInstance().isNightTheme()) {
            this.iconView.setBackgroundResource(this.iconBackgroundDay);
        }
    }

    public void setIconBackgroundNight(int src) {
        this.iconBackgroundNight = src;
        if (DLThemeSettingsHelper.getInstance().isNightTheme()) {
            this.iconView.setBackgroundResource(this.iconBackgroundNight);
        }
    }

    public void setHomeButtonTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * Besides the icon and dot, the title colour also switches between the two themes.
     */
    public void updateTheme() {
        if (DLThemeSettingsHelper.getInstance().isNightTheme()) {
            this.titleView.setTextColor(Color.parseColor("#ff848688"));
            this.redPointView.setImageDrawable(this.nightRedPoint);
            this.iconView.setBackgroundResource(this.iconBackgroundNight);
            return;
        }
        this.titleView.setTextColor(Color.parseColor("#ff000000"));
        this.redPointView.setImageDrawable(this.dayRedPoint);
        this.iconView.setBackgroundResource(this.iconBackgroundDay);
    }
}
