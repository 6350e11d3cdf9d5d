/*
 * Holds a path and a size; getCacheSize turns the size into display text through FormatUtils.
 */
package core;

import app.core.FormatUtils;

/**
 * 一个可清理的文件或目录：路径和大小。清理详情弹窗用它显示路径、大小和缓存大小。
 */
public class CleanItem {
    public String path;
    public long size;

    public CleanItem(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    /**
     * 已格式化的大小，例如 "1.5MB"。
     */
    public String getCacheSize() {
        // formatSize gives the number and the unit as two strings, which are joined with no space
        // between them.
        String[] split = FormatUtils.formatSize(size);
        return split[0] + split[1];
    }
}
