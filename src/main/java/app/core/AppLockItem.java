/*
 * Plain holder for one row of the lock list; only the locked flag can change after construction.
 */
package app.core;

/**
 * 应用锁列表里的一个应用：包名、名称、是否已加锁。
 */
public class AppLockItem {
    private final String packageName;
    private final String appName;
    /**
     * Changing it does not touch AppLockManager's stored set, which changes only through
     * addLockApp or removeLockApp.
     */
    private boolean selected;

    public AppLockItem(String packageName, String appName, boolean selected) {
        this.packageName = packageName;
        this.appName = appName;
        this.selected = selected;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
