/*
 * Callers set the message and the buttons they need, then show it; a button left unset keeps its
 * layout visibility. Button clicks do not close the dialog by themselves, so a listener that
 * should close it calls dismissDialog.
 */
package com.tencent.news.house.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.news.house.R;

/**
 * A message dialog with up to two buttons; a button shows only once it is set.
 */
public class HouseAlertDialog extends Dialog {
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;

    public HouseAlertDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_alert_dialog2);
        messageView = (TextView) findViewById(R.id.alert_dialog_message);
        positiveButton = (Button) findViewById(R.id.alert_dialog_positive);
        negativeButton = (Button) findViewById(R.id.alert_dialog_negative);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positiveButton, text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negativeButton, text, listener);
    }

    /**
     * Setting a button again replaces its text and listener. It never hides again once shown.
     */
    private static void setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the dialog once the click that asked for it has been handled.
     */
    public void dismissDialog() {
        // Posted to the message view through AlertDialogDismissTask, so the dialog closes only
        // after the current click has returned.
        messageView.post(new AlertDialogDismissTask(this));
    }
}
