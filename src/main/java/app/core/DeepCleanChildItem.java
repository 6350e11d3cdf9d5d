/*
 * Holds one file's display data and a selection flag, plus a link back to its DeepCleanGroupItem
 * so selection changes can refresh the group's all-selected state.
 */
package app.core;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * 深度清理的一项：一个文件或文件夹。
 */
public class DeepCleanChildItem {
    private final File file;
    private final String name;
    private final Drawable icon;
    private final long size;
    private final String packageName;
    private boolean selected;
    /**
     * Package-private back-reference set by the DeepCleanGroupItem constructor; until the item
     * joins a group it is null, and updateGroup then has no effect.
     */
    DeepCleanGroupItem group;

    public DeepCleanChildItem(File file, String name, Drawable icon, long size, String packageName, boolean selected) {
        this.file = file;
        this.name = name;
        this.icon = icon;
        this.size = size;
        this.packageName = packageName;
        this.selected = selected;
    }

    public File getFile() {
        return file;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getSize() {
        return size;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * updateGroup 为 true 时所在分组随之重算自己的勾选状态。
     */
    public void setSelected(boolean selected, boolean updateGroup) {
        this.selected = selected;
        // The group passes false when selecting all its children, which avoids a recount for every
        // child.
        if (updateGroup && group != null) group.updateSelectState();
    }
}
