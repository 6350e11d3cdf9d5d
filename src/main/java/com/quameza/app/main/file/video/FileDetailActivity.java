/*
 * Reuses GridViewReceiveFilesActivity and changes only the bar title and the adapter's category,
 * TYPE_VIDEO. That category gets Glide thumbnails and no save button.
 */
package com.quameza.app.main.file.video;

import app.core.CleanManager;

import com.quameza.app.main.file.FileGridAdapter;
import com.quameza.app.main.file.GridViewReceiveFilesActivity;

/**
 * 微信小视频：和接收的文件同一个网格页面，列出聊天里的小视频。
 */
public class FileDetailActivity extends GridViewReceiveFilesActivity {

    @Override
    public String getBarTitle() {
        return "微信小视频";
    }

    @Override
    public FileGridAdapter createAdapter() {
        return new FileGridAdapter(this, CleanManager.TYPE_VIDEO);
    }
}
