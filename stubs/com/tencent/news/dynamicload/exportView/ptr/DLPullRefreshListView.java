// Stand-in for the host's list view: a ListView with an optional footer that offers more rows,
// shows the end of the list or offers a retry. The pull gesture is the host's; there is none here.
package com.tencent.news.dynamicload.exportView.ptr;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;

public class DLPullRefreshListView extends ListView {
    private static final int FOOT_MORE = 0;
    private static final int FOOT_LOADING = 1;
    private static final int FOOT_END = 2;
    private static final int FOOT_RETRY = 3;

    private TextView footText;
    private int footState = FOOT_END;
    private View.OnClickListener footListener;

    public DLPullRefreshListView(Context context) {
        super(context);
    }

    /** Adds the footer, hidden until setFootViewAddMore is called. */
    void addFootView() {
        LinearLayout container = new LinearLayout(getContext());
        footText = new TextView(getContext());
        footText.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        footText.setPadding(padding, padding, padding, padding);
        footText.setVisibility(GONE);
        footText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((footState == FOOT_MORE || footState == FOOT_RETRY) && footListener != null) {
                    showFoot(FOOT_LOADING);
                    footListener.onClick(v);
                }
            }
        });
        container.addView(footText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addFooterView(container, null, false);
        applyFootTheme();
    }

    /** Called when the footer is clicked while it offers more rows or a retry. */
    public void setOnClickFootViewListener(View.OnClickListener listener) {
        footListener = listener;
    }

    /**
     * Shows the footer: with isError it offers a retry; else with hasMore it offers more rows, as a
     * button when clickToLoad or as "loading" while the caller loads them itself; else the end.
     */
    public void setFootViewAddMore(boolean clickToLoad, boolean hasMore, boolean isError) {
        if (isError) {
            showFoot(FOOT_RETRY);
        } else if (hasMore) {
            showFoot(clickToLoad ? FOOT_MORE : FOOT_LOADING);
        } else {
            showFoot(FOOT_END);
        }
    }

    public void setFootVisibility(boolean visible) {
        if (footText != null) {
            footText.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** Ends a pull to refresh; the stand-in has no pull header to close. */
    public void onRefreshComplete(boolean success) {
    }

    private void showFoot(int state) {
        footState = state;
        if (footText == null) {
            return;
        }
        String[] texts = {"点击加载更多", "正在加载…", "已显示全部", "加载失败，点击重试"};
        footText.setText(texts[state]);
        footText.setVisibility(VISIBLE);
    }

    void applyFootTheme() {
        if (footText != null) {
            footText.setTextColor(DLThemeSettingsHelper.getInstance().isNightTheme() ? 0xff828282 : 0xff999999);
        }
    }
}
