/*
 * Drives the sign-up screen through message codes: a resend countdown, the code field's enabled
 * and focus state, the tip text and a progress dialog. Codes 2 to 6 set steps of the verification
 * flow, and several of them post follow-up messages to the activity's handler: 7 to focus the code
 * field and show the keyboard after 500 ms, 1 to start the countdown, and 1002 to hide the
 * progress dialog. The countdown reads and writes the activity's countdownSeconds field, which is
 * shared with the activity.
 */
package com.tencent.news.house.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.DLTipsToast;
import com.tencent.news.house.R;

class SignUpHandler extends Handler {
    final HouseSignUpActivity activity;

    SignUpHandler(HouseSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Each tick shows the remaining seconds, schedules the next tick one second later,
                // then decrements. Starting from 60, the text shows 60, 59 and so on down to 1,
                // and the tick after that finds 0.
                if (this.activity.countdownSeconds > 0) {
                    this.activity.sendAgainButton.setVisibility(View.GONE);
                    this.activity.countdownText.setVisibility(View.VISIBLE);
                    this.activity.countdownText.setText(String.format(this.activity.getString(R.string.signup_verification_time), new Object[]{Integer.valueOf(this.activity.countdownSeconds)}));
                    this.activity.handler.sendEmptyMessageDelayed(1, 1000);
                    this.activity.countdownSeconds--;
                    break;
                }
                // At zero the count goes back to 60 for the next send, and the resend button
                // replaces the countdown text.
                this.activity.countdownSeconds = 60;
                this.activity.countdownText.setVisibility(View.GONE);
                this.activity.sendAgainButton.setVisibility(View.VISIBLE);
                break;
            // Enables and focuses the code field, sets the success tip, and starts the countdown
            // at once through message 1.
            case 2:
                this.activity.sendAgainButton.setVisibility(View.VISIBLE);
                this.activity.codeEdit.setEnabled(true);
                this.activity.codeEdit.requestFocus();
                // The keyboard is requested through message 7 after 500 ms rather than right here.
                this.activity.handler.sendEmptyMessageDelayed(7, 500);
                this.activity.verificationTipsText.setText(R.string.signup_verification_succ_tips);
                this.activity.handler.sendEmptyMessage(1);
                break;
            // Unlike code 2, this re-enables the resend button explicitly and starts no countdown.
            case 3:
                this.activity.sendAgainButton.setVisibility(View.VISIBLE);
                this.activity.sendAgainButton.setEnabled(true);
                this.activity.verificationTipsText.setText(R.string.signup_verification_failed_tips);
                this.activity.codeEdit.setEnabled(true);
                this.activity.codeEdit.requestFocus();
                this.activity.handler.sendEmptyMessageDelayed(7, 500);
                break;
            // While verification runs, the resend button is hidden and the code field cannot be
            // edited.
            case 4:
                this.activity.sendAgainButton.setVisibility(View.GONE);
                this.activity.codeEdit.setEnabled(false);
                this.activity.verificationTipsText.setText(R.string.signup_verification_ing_tips);
                break;
            case 5:
                this.activity.handler.sendEmptyMessage(1002);
                // The flag is set before saveMobileAndFinish, so it is already true when that
                // method runs.
                this.activity.verified = true;
                this.activity.saveMobileAndFinish();
                break;
            case 6:
                this.activity.handler.sendEmptyMessage(1002);
                DLTipsToast.showTipsError(this.activity.getString(R.string.signup_check_verification_failed));
                // Clears the rejected code, refocuses the field and reopens the keyboard so a new
                // code can be typed.
                this.activity.codeEdit.setText("");
                this.activity.codeEdit.requestFocus();
                this.activity.handler.sendEmptyMessageDelayed(7, 500);
                break;
            case 7:
                this.activity.codeEdit.requestFocus();
                DLPluginHelper.showSoftInput(this.activity.codeEdit);
                break;
            case 1001:
                // Shows the dialog only when one exists and is not already showing, so repeated
                // 1001 messages do not call showProgress again.
                if (this.activity.progressDialog != null && !this.activity.progressDialog.isShowing()) {
                    this.activity.progressDialog.showProgress(this.activity.getString(R.string.dialog_wait_msg));
                }
                break;
            case 1002:
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.hideProgress();
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
