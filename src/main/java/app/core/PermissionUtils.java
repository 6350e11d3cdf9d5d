/*
 * Checks the overlay and usage-access permissions against the system, and tells by SDK level
 * whether each one can be asked for at all.
 */
package app.core;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

public class PermissionUtils {

    public static boolean hasOverlayPermission(Context context) {
        // Before Android 6.0 the overlay permission is granted at install, so those versions
        // always count as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Usage access (PACKAGE_USAGE_STATS), granted by the user in the system settings. */
    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts as granted; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all
        // give false.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean hasUsagePermission(Context context) {
        return hasUsageAccess(context);
    }

    /** Whether this Android version asks the user for usage access (it exists from 5.0). */
    public static boolean shouldRequestUsage(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Whether this Android version asks the user for the overlay permission (from 6.0). */
    public static boolean shouldRequestOverlay(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
