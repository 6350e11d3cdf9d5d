/*
 * Wraps PackageManager lookups by package name. Each method catches NameNotFoundException and
 * turns a missing package into false, null or the package name.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Installed apps' icons and names from the PackageManager.
 */
public class AppIconProvider {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only whether the lookup succeeds matters; the returned info is discarded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The app's icon, or null when it is not installed. */
    public static Drawable getIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Same as getIcon, including null for packages that are not installed.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        return getIcon(context, packageName);
    }

    /** The app's label, or the package name when it is not installed. */
    public static String getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // getApplicationLabel returns a CharSequence, hence the toString.
            return pm.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // Falling back to the package name gives callers displayable text even for uninstalled
            // packages.
            return packageName;
        }
    }

    /** This app's own label. */
    public static String getAppName(Context context) {
        // Uses this app's own package name as the lookup key.
        return getAppName(context, context.getPackageName());
    }
}
