/*
 * Shows an alert with the notification guide text and an OK button that only dismisses it; the
 * method keeps no record of having shown it.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;

import com.onetap.clean.guarder.R;

/**
 * 开启通知使用权后的一次性说明：右上角菜单可以选择要拦截通知的应用。
 */
public class GuideDialogHelper {

    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.notification_guide_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
