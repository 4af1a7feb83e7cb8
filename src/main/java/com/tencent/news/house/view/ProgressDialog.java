/*
 * Platform progress dialog made non-cancelable, with a call that sets the message and shows it,
 * and a matching hide call.
 */
package com.tencent.news.house.view;

import android.content.Context;

/**
 * Modal wait dialog with a spinner and a message.
 */
public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
        // The back key cannot close it, so only hideProgress ends the wait.
        setCancelable(false);
    }

    public void showProgress(String message) {
        setMessage(message);
        show();
    }

    public void hideProgress() {
        // The guard lets hideProgress run when the dialog was never shown or is already gone.
        if (isShowing()) {
            dismiss();
        }
    }
}
