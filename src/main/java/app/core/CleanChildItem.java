/*
 * Adds a display name, an icon, selection and a cache flag on top of CleanItem's path and size.
 */
package app.core;

import android.graphics.drawable.Drawable;

import core.CleanItem;

/**
 * 垃圾清理列表的子项：一个垃圾文件或目录。默认选中。
 */
public class CleanChildItem extends CleanItem {
    public String name;
    public Drawable icon;
    /**
     * Public, so it can be written directly as well as through setSelected.
     */
    public boolean selected = true;
    /** 应用缓存目录（详情弹窗用缓存模式显示） */
    public boolean cache;

    public CleanChildItem(String name, String path, long size, Drawable icon, boolean cache) {
        // Path and size go to the CleanItem constructor; this class stores only the extra fields.
        super(path, size);
        this.name = name;
        this.icon = icon;
        this.cache = cache;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCache() {
        return cache;
    }
}
