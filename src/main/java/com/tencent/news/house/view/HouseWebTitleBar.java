/*
 * Reuses the inherited refresh button as a configurable right-hand button that is switched by type
 * between share, search and hidden. The web title setters show the browser-style title and hide
 * the separate share button.
 */
package com.tencent.news.house.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.tencent.news.dynamicload.exportView.DLTitleBar;
import com.tencent.news.house.R;
import com.tencent.news.house.copy.Application;

public class HouseWebTitleBar extends DLTitleBar {

	public enum RIGHT_TYPE {
		NONE, ESF_SEARCH, RECENT_SEARCH, ESF_SHARE, RECENT_SHARE, HOUSE_DETAIL_SHARE
	}

	private RIGHT_TYPE rightType = RIGHT_TYPE.NONE;

	public HouseWebTitleBar(Context context) {
		super(context);
	}

	public HouseWebTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HouseWebTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * NONE hides the button; the share types copy the share button's drawable onto it and show it;
	 * the search types show it with the search icon. The type is stored for getRightType in every
	 * case.
	 */
	public void setRightBtnType(RIGHT_TYPE type) {
		rightType = type;
		if (type == RIGHT_TYPE.NONE) {
			this.getBtnRefresh().setVisibility(View.GONE);
		}
		if (type == RIGHT_TYPE.ESF_SHARE || type == RIGHT_TYPE.RECENT_SHARE
				|| type == RIGHT_TYPE.HOUSE_DETAIL_SHARE) {
			this.getBtnRefresh().setImageDrawable(this.getShareBtn().getDrawable());
			this.getBtnRefresh().setVisibility(View.VISIBLE);
		} else if (type == RIGHT_TYPE.ESF_SEARCH || type == RIGHT_TYPE.RECENT_SEARCH) {
			this.showBtnRefresh();
			this.getBtnRefresh().setImageDrawable(getResources().getDrawable(R.drawable.house_search_icon));
		}
	}

	public void setRightBtnOnClickListener(android.view.View.OnClickListener listener) {
		this.getBtnRefresh().setOnClickListener(listener);
	}

	public RIGHT_TYPE getRightType() {
		return rightType;
	}

	@Override
	public void applyTitleBarTheme(Context context) {
		super.applyTitleBarTheme(context);
	}

	/**
	 * Shows the title in the browser-style bar without the share button; the null check covers a
	 * bar that has no share button.
	 */
	public void setWebTitleText(String title) {
		this.showWebBrowserNewsBar(title, false);
		ImageButton btn = this.getShareBtn();
		if (btn != null) {
			btn.setVisibility(View.GONE);
		}
	}

	public void setWebTitleText(int resId) {
		String title = Application.getInstance().getString(resId);
		this.showWebBrowserNewsBar(title, false);
		ImageButton btn = this.getShareBtn();
		if (btn != null) {
			btn.setVisibility(View.GONE);
		}
	}

}
