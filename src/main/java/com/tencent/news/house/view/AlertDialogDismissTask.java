/*
 * When run, dismisses the held dialog, but only if it is still showing at that moment.
 */
package com.tencent.news.house.view;

class AlertDialogDismissTask implements Runnable {
    final HouseAlertDialog dialog;

    AlertDialogDismissTask(HouseAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
