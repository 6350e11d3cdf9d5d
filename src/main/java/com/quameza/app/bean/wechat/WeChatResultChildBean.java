/*
 * One category of WeChat files together with its total size and selection flag; the size is summed
 * once, at construction.
 */
package com.quameza.app.bean.wechat;

import java.io.File;
import java.util.List;

/**
 * 微信扫描结果的一项（一类文件）：标题、说明、图标和它的文件。
 */
public class WeChatResultChildBean {
    private final String title;
    private final String subTitle;
    private final int iconRes;
    private final List<File> files;
    private final long size;
    private boolean select;

    public WeChatResultChildBean(String title, String subTitle, int iconRes, List<File> files) {
        this.title = title;
        this.subTitle = subTitle;
        this.iconRes = iconRes;
        this.files = files;
        // Because the sum is taken once here, files deleted or changed later do not change
        // fileSize, and File.length() counts a missing file as 0. Three files of 1, 2 and 3 KB
        // give 6 KB.
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        this.size = total;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public long fileSize() {
        return size;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<File> getFiles() {
        return files;
    }
}
