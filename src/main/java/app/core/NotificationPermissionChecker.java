/*
 * Reports whether this package is among the enabled notification-listener packages in the system
 * settings.
 */
package app.core;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * 用户是否在系统设置里给本应用开启了通知使用权（通知监听服务）。
 */
public class NotificationPermissionChecker {

    public static boolean isGranted(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
