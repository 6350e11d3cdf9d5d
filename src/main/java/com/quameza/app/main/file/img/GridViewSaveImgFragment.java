/*
 * The same image grid as its parent, listing the TYPE_SAVE_IMG category.
 */
package com.quameza.app.main.file.img;

import app.core.CleanManager;

/**
 * 收藏的图片（favorite 目录）。
 */
public class GridViewSaveImgFragment extends GridViewChatImgFragment {

    @Override
    public int getType() {
        return CleanManager.TYPE_SAVE_IMG;
    }
}
