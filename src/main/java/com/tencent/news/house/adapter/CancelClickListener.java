/*
 * Negative-button handler of the dialog that TelClickListener builds; a tap only dismisses that
 * dialog, and the parent listener it holds is not read.
 */
package com.tencent.news.house.adapter;

import android.view.View;

import com.tencent.news.house.view.HouseAlertDialog;

class CancelClickListener implements View.OnClickListener {
    final TelClickListener parent;
    final HouseAlertDialog dialog;

    CancelClickListener(TelClickListener parent, HouseAlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
