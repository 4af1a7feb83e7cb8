/*
 * Positive-button handler of the call dialog that TelClickListener builds: it closes the dialog,
 * then dials the house number with ACTION_CALL through PageTracker.
 */
package com.tencent.news.house.adapter;

import android.content.Intent;
import android.view.View;

import com.tencent.news.house.manager2.PageTracker;
import com.tencent.news.house.view.HouseAlertDialog;

class CallConfirmListener implements View.OnClickListener {
	final TelClickListener parent;
	final HouseAlertDialog dialog;

	CallConfirmListener(TelClickListener parent, HouseAlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
		// Hyphens are dropped after trimming, so " 1-2-3" becomes "tel:123"; commas stay as they
		// are.
		String url = "tel:" + parent.house.getTel().trim().replace("-", "");
		PageTracker.startActivityWithPermission(parent.adapter.activity, url, Intent.ACTION_CALL);
	}
}
