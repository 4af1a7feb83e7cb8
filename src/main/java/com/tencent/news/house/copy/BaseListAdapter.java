/*
 * Answers count, item and id from dataList; subclasses bind the rows and can use themeManager for
 * colors.
 */
package com.tencent.news.house.copy;

import android.widget.BaseAdapter;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over dataList; subclasses only bind rows in getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> dataList = new ArrayList<T>();
    protected DLThemeSettingsHelper themeManager = DLThemeSettingsHelper.getInstance();

    /**
     * Keeps the caller's list itself, not a copy, and turns null into an empty list; neither this
     * nor clear calls notifyDataSetChanged.
     */
    public void setItems(List<T> items) {
        dataList = items == null ? new ArrayList<T>() : items;
    }

    public void clear() {
        dataList = new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
