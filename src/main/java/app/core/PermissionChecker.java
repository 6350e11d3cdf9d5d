/*
 * Decides whether the app's accessibility service is switched on by reading the secure settings,
 * and whether it is running by scanning the running services. isAccessibilityEnabled and
 * isServiceRunning are plain aliases of these two checks. Both checks compare against
 * SERVICE_CLASS in the caller's own package.
 */
package app.core;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;

/**
 * Whether the app's own accessibility service is switched on in the settings and running.
 */
public class PermissionChecker {

    /** The app's AccessibilityService (declared in the manifest). */
    public static final String SERVICE_CLASS = "com.quameza.app.core.accessibility.CleanAccessibilityService";

    public static boolean isAccessibilitySettingOn(Context context) {
        // ACCESSIBILITY_ENABLED is the master switch; when it is 0 or absent (the default is 0),
        // no service counts as on, whatever the list holds.
        if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1) {
            return false;
        }
        // ENABLED_ACCESSIBILITY_SERVICES is a colon-separated list of flattened component names
        // such as "pkg/.Svc:other/x.Y"; it is null or empty when none are on.
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        ComponentName own = new ComponentName(context.getPackageName(), SERVICE_CLASS);
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabled);
        for (String service : splitter) {
            // Comparing ComponentName objects instead of strings matches both the short "pkg/.Svc"
            // form and the full class-name form; a malformed entry unflattens to null and never
            // matches.
            if (own.equals(ComponentName.unflattenFromString(service))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAccessibilityEnabled(Context context) {
        return isAccessibilitySettingOn(context);
    }

    public static boolean isAccessibilityServiceRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From Android 8 this returns only the caller's own services, which is enough here because
        // only this package is looked for; a null result falls through to false.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (SERVICE_CLASS.equals(info.service.getClassName())
                        && context.getPackageName().equals(info.service.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isServiceRunning(Context context) {
        return isAccessibilityServiceRunning(context);
    }
}
