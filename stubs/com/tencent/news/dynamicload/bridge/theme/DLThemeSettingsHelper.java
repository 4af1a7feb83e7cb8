// Stand-in for the host's day/night theme. The plug-in runs in the day theme: a resource stands
// for itself.
package com.tencent.news.dynamicload.bridge.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

@SuppressWarnings("deprecation")
public class DLThemeSettingsHelper {
    private static final DLThemeSettingsHelper INSTANCE = new DLThemeSettingsHelper();

    public static DLThemeSettingsHelper getInstance() {
        return INSTANCE;
    }

    public boolean isNightTheme() {
        return false;
    }

    public int getThemeResourceID(Context context, int resId) {
        return resId;
    }

    public int getThemeColor(Context context, int colorResId) {
        return context.getResources().getColor(getThemeResourceID(context, colorResId));
    }

    public Drawable getThemeDrawable(Context context, int drawableResId) {
        return context.getResources().getDrawable(getThemeResourceID(context, drawableResId));
    }

    public void setViewBackgroudKeepPadding(Context context, View view, int resId) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackgroundResource(getThemeResourceID(context, resId));
        view.setPadding(left, top, right, bottom);
    }
}
