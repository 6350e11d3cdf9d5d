/*
 * Row model for one app's cache folder in the short-video clean results. The caller supplies the
 * folder, icon, texts and size; only the selected flag changes afterwards.
 */
package app.core;

import java.io.File;

/**
 * 一个短视频应用的缓存文件夹。
 */
public class VideoChildItem {
    private final File dir;
    private final int iconRes;
    private final String title;
    private final String subTitle;
    private final long size;
    /**
     * The caller passes this text already formatted; it is not derived from size here.
     */
    private final String sizeText;
    /**
     * Rows start selected, so a new folder counts as chosen until the user unchecks it.
     */
    private boolean selected = true;

    public VideoChildItem(File dir, int iconRes, String title, String subTitle, long size, String sizeText) {
        this.dir = dir;
        this.iconRes = iconRes;
        this.title = title;
        this.subTitle = subTitle;
        this.size = size;
        this.sizeText = sizeText;
    }

    public File getDir() {
        return dir;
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

    public long getSize() {
        return size;
    }

    public String getSizeText() {
        return sizeText;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
