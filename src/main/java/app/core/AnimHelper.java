/*
 * Works synchronously on the calling thread. It first asks the system to kill background processes
 * for installed apps, then clears this app's internal cache directory and, if one exists, its
 * external cache directory.
 */
package app.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * 清理/降温动画播放时在后台做的实际工作：结束其他应用的后台进程（释放内存、降低负载），
 * 并清空本应用的缓存目录。
 */
public final class AnimHelper {
    private AnimHelper() {
    }

    public static void perform(Activity activity) {
        Context context = activity.getApplicationContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // System apps, meaning those with FLAG_SYSTEM set, are skipped, and so is this app's
            // own package.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && !info.packageName.equals(context.getPackageName())) {
                am.killBackgroundProcesses(info.packageName);
            }
        }
        JunkScanner.delete(context.getCacheDir(), false);
        File external = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, so the external
        // cache is cleared only when it exists.
        if (external != null) {
            JunkScanner.delete(external, false);
        }
    }
}
