/*
 * Keeps at most one modal, non-cancelable message dialog app-wide in a static field; show closes
 * the previous one first.
 */
package app.core;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * 全局唯一的加载提示框。
 */
public class LoadingDialog {

    public static AlertDialog dialog;

    public static void show(Activity activity, String message) {
        dismiss();
        // dismiss has already run, so even when a finishing activity gets no new dialog the old
        // one is closed.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity).setMessage(message).setCancelable(false).show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
