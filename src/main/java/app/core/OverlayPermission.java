/*
 * Thin wrapper over PermissionUtils.hasOverlayPermission; isGranted and canDrawOverlays return the
 * same answer.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

/**
 * The overlay (draw over other apps) permission; the same check as PermissionUtils.
 */
public class OverlayPermission {

    /** Nothing to prepare: the check reads the system setting each time. */
    public static void init(Activity activity) {
    }

    public static boolean isGranted(Context context) {
        return PermissionUtils.hasOverlayPermission(context);
    }

    public static boolean canDrawOverlays(Context context) {
        return isGranted(context);
    }
}
