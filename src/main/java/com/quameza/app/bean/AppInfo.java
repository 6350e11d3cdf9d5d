/*
 * Mutable bean with a getter and setter per field. Nothing is validated, so any field stays null
 * until its setter is called, and select starts false.
 */
package com.quameza.app.bean;

import android.graphics.drawable.Drawable;

/**
 * 桌面上的一个应用：图标、名称、包名、名称首字母，以及是否被选中拦截通知。
 */
public class AppInfo {
    private Drawable icon;
    private String appName;
    private String packageName;
    /**
     * Holds whatever letter the caller computed; nothing here derives it from appName.
     */
    private String initial;
    /**
     * Defaults to false, so a newly built entry is not selected for interception.
     */
    private boolean select;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
