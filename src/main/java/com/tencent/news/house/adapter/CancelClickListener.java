package com.tencent.news.house.adapter;

import android.view.View;

import com.tencent.news.house.view.AlertDialog2;

/**
 * Dismisses the call dialog and does nothing else.
 */
class CancelClickListener implements View.OnClickListener {
    final TelClickListener parent;
    final AlertDialog2 dialog;

    CancelClickListener(TelClickListener parent, AlertDialog2 dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
