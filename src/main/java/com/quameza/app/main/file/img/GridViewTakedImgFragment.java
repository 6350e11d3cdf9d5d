/*
 * Identical to GridViewChatImgFragment except that getType returns TYPE_TAKED_IMG.
 */
package com.quameza.app.main.file.img;

import app.core.CleanManager;

/**
 * 下载的图片：微信保存到手机的图片（WeiXin 目录）。
 */
public class GridViewTakedImgFragment extends GridViewChatImgFragment {

    @Override
    public int getType() {
        return CleanManager.TYPE_TAKED_IMG;
    }
}
