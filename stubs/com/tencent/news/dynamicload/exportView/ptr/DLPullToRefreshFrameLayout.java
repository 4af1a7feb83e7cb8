// Stand-in for the host's list frame, built in code: a DLPullRefreshListView under a state layer
// that shows loading, empty or error (tap to retry). showState: 0 content, 1 empty, 2 error, 3 loading.
package com.tencent.news.dynamicload.exportView.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;

public class DLPullToRefreshFrameLayout extends FrameLayout {
    private DLPullRefreshListView listView;
    private TextView stateView;
    private View.OnClickListener retryListener;
    private int state;
    private boolean hasFootView;
    private boolean hasDivider = true;
    private int dividerHeight = -1;
    private boolean initialized;

    public DLPullToRefreshFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        listView = new DLPullRefreshListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        stateView.setClickable(true);
        stateView.setVisibility(GONE);
        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == 2 && retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        applyFrameLayoutTheme();
    }

    /**
     * Set before Init. The pull gesture and automatic loading are the host's and have no effect
     * here; hasFootView adds the list's footer; hasDivider false removes the row dividers, and a
     * dividerHeight of 0 or more sets their height.
     */
    public void setAttribute(boolean pullRefresh, boolean hasFootView, boolean autoLoadMore, boolean hasDivider, int dividerHeight) {
        this.hasFootView = hasFootView;
        this.hasDivider = hasDivider;
        this.dividerHeight = dividerHeight;
    }

    public void Init() {
        if (initialized) {
            return;
        }
        initialized = true;
        if (hasFootView) {
            listView.addFootView();
        }
        if (!hasDivider) {
            listView.setDivider(null);
        } else if (dividerHeight >= 0) {
            listView.setDividerHeight(dividerHeight);
        }
    }

    public DLPullRefreshListView getPullToRefreshListView() {
        return listView;
    }

    public void showState(int state) {
        if (state < 0 || state > 3) {
            return;
        }
        this.state = state;
        switch (state) {
            case 1:
                stateView.setText("暂无内容");
                break;
            case 2:
                stateView.setText("加载失败，点击重试");
                break;
            case 3:
                stateView.setText("正在加载…");
                break;
            default:
                stateView.setVisibility(GONE);
                return;
        }
        stateView.setVisibility(VISIBLE);
    }

    /** Called when the error state is tapped. */
    public void setRetryButtonClickedListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    public void applyFrameLayoutTheme() {
        boolean night = DLThemeSettingsHelper.getInstance().isNightTheme();
        stateView.setBackgroundColor(night ? 0xff1e2024 : 0xfff4f4f4);
        stateView.setTextColor(night ? 0xff828282 : 0xff666666);
        listView.applyFootTheme();
    }
}
