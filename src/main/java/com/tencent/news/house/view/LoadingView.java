/*
 * Shows one of the loading, empty and error areas inflated from a single layout, or none of them,
 * according to the numeric code passed to showState.
 */
package com.tencent.news.house.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.house.R;

public class LoadingView extends LinearLayout {

	private ViewGroup loadingLayout;
	private ViewGroup errorView;
	private ViewGroup emptyView;
	private ImageView loadingImage;
	private View loadingView;
	private Context context;

	public LoadingView(Context context) {
		super(context);
		init(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Looks up the areas by id right after inflating; showState and applyTheme use these
	 * references and need no further setup.
	 */
	private void init(Context context) {
		inflate(context, R.layout.view_loading, this);
		this.context = context;
		loadingView = findViewById(R.id.loading_view);
		loadingLayout = (ViewGroup) findViewById(R.id.view_loading);
		loadingImage = (ImageView) findViewById(R.id.loading_img);
		errorView = (ViewGroup) findViewById(R.id.view_error);
		emptyView = (ViewGroup) findViewById(R.id.view_empty);
	}

	/**
	 * 设置EmptyView区域
	 * @param emptyView
	 */
	public void setEmptyView(ViewGroup emptyView) {
		// Only the reference changes: the given view is not added to this layout, and from then on
		// showState toggles it instead of the inflated empty view.
		this.emptyView = emptyView;
	}

	/**
	 * 显示不同的状态：0 完成，1 空，2 错误，3 加载中
	 * @param status
	 */
	public void showState(int status) {
		// Codes other than 0 to 3 change nothing. Each case sets all three areas, so the result
		// does not depend on the previous state.
		switch (status) {
		case 0:
			loadingLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			break;
		case 1:
			loadingLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
			break;
		case 2:
			loadingLayout.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			break;
		case 3:
			loadingLayout.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			break;
		}
		
	}

	/**
	 * 设置重试按钮点击监听器
	 * @param listener
	 */
	public void setRetryButtonClickedListener(OnClickListener listener) {
		// The whole error area acts as the retry target, not a single button.
		errorView.setOnClickListener(listener);
	}
	
	/**
	 * 应用主题
	 */
	@SuppressLint("ResourceAsColor")
	public void applyTheme() {
		// Not called from init, so the themed colours and loading icon appear only after the owner
		// calls this method.
		loadingView.setBackgroundColor(DLThemeSettingsHelper.getInstance().getThemeColor(context, R.color.house_pull_to_refresh_bg_color));
		loadingLayout.setBackgroundColor(DLThemeSettingsHelper.getInstance().getThemeColor(context, R.color.house_loading_bg_color));
		loadingImage.setImageResource(DLThemeSettingsHelper.getInstance().getThemeResourceID(context, R.drawable.house_news_loading_icon));
	}
}
