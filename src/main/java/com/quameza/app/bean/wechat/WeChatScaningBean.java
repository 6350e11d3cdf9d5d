/*
 * Mutable row state for the scan screen. scanFinish starts false and is flipped by the caller when
 * that row's scan ends; nothing here checks the values.
 */
package com.quameza.app.bean.wechat;

/**
 * 微信扫描页的一行：图标、名称、是否扫描完成。
 */
public class WeChatScaningBean {
    private boolean scanFinish;
    private int iconRes;
    private String name;

    public boolean isScanFinish() {
        return scanFinish;
    }

    public void setScanFinish(boolean scanFinish) {
        this.scanFinish = scanFinish;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
