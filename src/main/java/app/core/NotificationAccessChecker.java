package app.core;

import android.content.Context;

/**
 * 同 NotificationPermissionChecker。
 */
public class NotificationAccessChecker {

    public static boolean isGranted(Context context) {
        return NotificationPermissionChecker.isGranted(context);
    }
}
