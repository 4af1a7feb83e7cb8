// Stand-in for the host's tip toasts: a plain Android Toast on the main thread.
package com.tencent.news.dynamicload.bridge;

import android.content.Context;
import android.widget.Toast;

public class DLTipsToast {

    public static void showTipsError(String message) {
        show(message);
    }

    public static void showTipsSuccess(String message) {
        show(message);
    }

    private static void show(final String message) {
        final Context context = DLPluginHelper.getContext();
        if (context == null || message == null) {
            return;
        }
        DLPluginHelper.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
