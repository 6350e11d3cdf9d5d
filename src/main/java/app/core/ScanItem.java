/*
 * Row model of the short-video scan list, holding resource ids for the icon and name, and a
 * scanning flag that starts true until the caller clears it.
 */
package app.core;

/**
 * 短视频清理扫描列表的一行：图标、名称（字符串资源）和是否仍在扫描。
 */
public class ScanItem {
    private final int iconRes;
    private final int nameRes;
    private boolean scanning = true;

    public ScanItem(int iconRes, int nameRes) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }
}
