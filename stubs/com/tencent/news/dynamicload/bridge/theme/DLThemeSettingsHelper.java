// Stand-in for the host's day/night theme. In night mode a resource is swapped for the one of the same
// type named "night_" + its name, where that exists. Switching calls applyTheme on every open plug-in screen.
package com.tencent.news.dynamicload.bridge.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.news.dynamicload.Lib.DLBasePluginActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

@SuppressWarnings("deprecation")
public class DLThemeSettingsHelper {
    private static final DLThemeSettingsHelper INSTANCE = new DLThemeSettingsHelper();

    private final Set<DLBasePluginActivity> screens =
            Collections.newSetFromMap(new WeakHashMap<DLBasePluginActivity, Boolean>());
    private boolean night;

    public static DLThemeSettingsHelper getInstance() {
        return INSTANCE;
    }

    public boolean isNightTheme() {
        return night;
    }

    /** Switches day/night (the host's setting) and re-themes the open screens; call on the main thread. */
    public void setNightTheme(boolean night) {
        if (this.night != night) {
            this.night = night;
            for (DLBasePluginActivity screen : new ArrayList<>(screens)) {
                screen.applyTheme();
            }
        }
    }

    public void addScreen(DLBasePluginActivity screen) {
        screens.add(screen);
    }

    public void removeScreen(DLBasePluginActivity screen) {
        screens.remove(screen);
    }

    public int getThemeResourceID(Context context, int resId) {
        if (!night) {
            return resId;
        }
        Resources res = context.getResources();
        try {
            int nightId = res.getIdentifier("night_" + res.getResourceEntryName(resId),
                    res.getResourceTypeName(resId), res.getResourcePackageName(resId));
            return nightId != 0 ? nightId : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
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
