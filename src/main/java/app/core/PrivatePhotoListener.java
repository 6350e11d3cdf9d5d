/*
 * Receives PrivatePhotoManager's loaded folder list and single-folder updates; mode changes are
 * optional through an empty default.
 */
package app.core;

import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;

import java.util.List;

/**
 * PrivatePhotoManager 的回调，都在主线程。
 */
public interface PrivatePhotoListener {

    void onPhotosLoaded(List<IPrivatePhotoBean> photoBeans);

    void onPhotoUpdated(IPrivatePhotoBean photoBean, int position);

    /**
     * 隐私相册进入（1）或退出（0）选择模式。
     */
    default void onModeChanged(int mode) {
    }
}
