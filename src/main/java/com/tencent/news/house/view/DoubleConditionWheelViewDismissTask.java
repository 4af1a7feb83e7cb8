package com.tencent.news.house.view;

class DoubleConditionWheelViewDismissTask implements Runnable {
    final DoubleConditionWheelView dialog;

    DoubleConditionWheelViewDismissTask(DoubleConditionWheelView dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The check makes the task harmless if it runs after the wheel dialog was already closed.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
