/*
 * Subclass of DeepCleanChildItem with no additions; its constructor passes every argument on
 * unchanged.
 */
package app.core;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * 属于某个应用的一项：安装包或已卸载应用留下的文件夹，列表里显示是否已安装。
 */
public class PackageChildItem extends DeepCleanChildItem {
    public PackageChildItem(File file, String name, Drawable icon, long size, String packageName, boolean selected) {
        super(file, name, icon, size, packageName, selected);
    }
}
