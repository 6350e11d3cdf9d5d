/*
 * Reads metadata from an APK file through PackageManager.getPackageArchiveInfo. getApkInfo and
 * getApkVersion both go through getArchiveInfo and return null when the file cannot be parsed.
 */
package core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

/**
 * 读取未安装的 APK 文件里的应用信息。
 */
public class PackageUtils {
    public static PackageInfo getArchiveInfo(Context context, String apkPath) {
        // A null path returns null without asking PackageManager; flags 0 requests no extra data
        // such as activities or signatures.
        return apkPath == null ? null : context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
    }

    /** APK 的 ApplicationInfo，设好了源路径以便 loadLabel/loadIcon 读 APK 里的资源；解析不了时为 null */
    public static ApplicationInfo getApkInfo(Context context, String apkPath) {
        PackageInfo info = getArchiveInfo(context, apkPath);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        // The ApplicationInfo inside the parsed PackageInfo is changed in place and returned.
        info.applicationInfo.sourceDir = apkPath;
        info.applicationInfo.publicSourceDir = apkPath;
        return info.applicationInfo;
    }

    public static String getApkVersion(Context context, String apkPath) {
        PackageInfo info = getArchiveInfo(context, apkPath);
        // Null when the APK cannot be parsed, and also when it declares no versionName.
        return info == null ? null : info.versionName;
    }
}
