/*
 * App row whose only mutable state is selected, exposed through isSelected and setSelected for
 * BaseRecyclerViewAdapter.Selectable.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.quameza.app.main.base.adapter.BaseRecyclerViewAdapter;

/**
 * 一个应用：包名、图标、名称和大小（加速页是占用的内存，应用管理页是安装包大小）。
 * 扫描出来时默认选中，和列表的全选状态一致。
 */
public class AppItem implements BaseRecyclerViewAdapter.Selectable {
    private final String packageName;
    private final Drawable icon;
    private final String appName;
    /**
     * Stored exactly as given; nothing here converts or checks it.
     */
    private final long size;
    private boolean selected = true;

    /**
     * Icon and name are fixed at construction, so later changes to the installed app are not
     * reflected.
     */
    public AppItem(String packageName, Drawable icon, String appName, long size) {
        this.packageName = packageName;
        this.icon = icon;
        this.appName = appName;
        this.size = size;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getAppName(Context context) {
        return appName;
    }

    public long getSize(Context context) {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
