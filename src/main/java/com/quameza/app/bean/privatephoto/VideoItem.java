/*
 * Adds nothing to IPhotoItem; only its type marks the entry as a video.
 */
package com.quameza.app.bean.privatephoto;

/**
 * 一个视频，详情页据此显示播放按钮。
 */
public class VideoItem extends IPhotoItem {

    public VideoItem(String filePath, IPrivatePhotoBean parent) {
        super(filePath, parent);
    }
}
