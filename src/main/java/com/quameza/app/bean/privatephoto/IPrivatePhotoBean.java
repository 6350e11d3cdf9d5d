/*
 * Folder-level selection for private photos, with the folder flag and the children's flags kept in
 * step in both directions. setSelected pushes the folder state down to every child, and
 * selectChild pulls it back up after one child changed. isSelectedAll and getSelectChildCount both
 * count by scanning the children, so each call takes time linear in the folder size.
 */
package com.quameza.app.bean.privatephoto;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个文件夹里的照片或视频。photoType 1 为照片，2 为视频。
 */
public class IPrivatePhotoBean {

    public String folderName;
    public int photoType;
    public boolean selected;
    public List<IPhotoItem> children = new ArrayList<>();

    public IPrivatePhotoBean(String folderName, int photoType) {
        this.folderName = folderName;
        this.photoType = photoType;
    }

    public String getFolderName() {
        return folderName;
    }

    public List<IPhotoItem> getChildren() {
        return children;
    }

    public int getPhotoType() {
        return photoType;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * 整个文件夹全选或全不选。
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        for (IPhotoItem child : children) {
            child.setSelected(selected);
        }
    }

    public boolean isSelectedAll() {
        // An empty folder is never all-selected. With three children of which two are selected, 2
        // != 3, so the result is false.
        return !children.isEmpty() && getSelectChildCount() == children.size();
    }

    public int getSelectChildCount() {
        int count = 0;
        for (IPhotoItem child : children) {
            if (child.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 调用方已切换了子项，这里只重新计算文件夹的选中状态。
     */
    public void selectChild(IPhotoItem item, int position) {
        selected = isSelectedAll();
    }
}
