/*
 * Keeps at most one progress dialog in a static field: showLoading closes any current one before
 * creating and showing the next, and closeLoading dismisses it and drops the reference.
 */
package com.welrania.qt.mvp.ui.widget.loading;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 全局加载框，同一时间只显示一个
 */
public class ResponseDialog {

    private static ProgressDialog dialog;

    public static void showLoading(Activity activity) {
        showLoading(activity, "", true);
    }

    public static void showLoading(Activity activity, String message, boolean cancelable) {
        closeLoading();
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void closeLoading() {
        // a screen that is gone has taken its dialog's window with it
        if (dialog != null && dialog.isShowing() && dialog.getWindow().getDecorView().isAttachedToWindow()) {
            dialog.dismiss();
        }
        // Cleared even when nothing was dismissed, so the static field stops holding the dialog
        // and its Activity.
        dialog = null;
    }
}
