/*
 * Immutable pair of a package name and its display label, describing one app that ProcessManager
 * will force-stop.
 */
package app.core;

/**
 * 一个要强行停止的应用。
 */
public class ProcessInfo {
    private final String packageName;
    private final String appName;

    public ProcessInfo(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }
}
