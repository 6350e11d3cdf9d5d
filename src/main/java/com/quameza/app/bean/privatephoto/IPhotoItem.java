/*
 * Holds one photo's path and selection flag plus a link back to the folder bean that lists it, so
 * selection code can go from an item to its folder.
 */
package com.quameza.app.bean.privatephoto;

/**
 * 一张照片（视频见 VideoItem）。filePath 是文件现在所在的位置：相册里的原路径，或隐藏后私有目录里的路径。
 */
public class IPhotoItem {

    public String filePath;
    public boolean selected;
    public IPrivatePhotoBean parent;

    public IPhotoItem(String filePath, IPrivatePhotoBean parent) {
        this.filePath = filePath;
        this.parent = parent;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public IPrivatePhotoBean getParent() {
        return parent;
    }
}
