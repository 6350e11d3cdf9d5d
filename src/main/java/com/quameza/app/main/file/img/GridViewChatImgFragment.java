/*
 * Puts a FileGridAdapter on the same layout as the activity pages, with rl_bar hidden. getType
 * picks the CleanManager category, and the two sibling fragments override only that.
 */
package com.quameza.app.main.file.img;

import app.core.CleanManager;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quameza.app.main.base.BaseFragment;
import com.quameza.app.main.file.FileGridAdapter;
import com.onetap.clean.guarder.R;

/**
 * 聊天图片的一页（浏览的图片）：和接收的文件同一个网格，不要标题栏。
 */
public class GridViewChatImgFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.activity_grid_view_files;
    }

    public int getType() {
        return CleanManager.TYPE_CHAT_IMG;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bar is hidden, so this page has no title or close action of its own.
        view.findViewById(R.id.rl_bar).setVisibility(View.GONE);
        // The host must be an AppCompatActivity or the cast throws. The adapter isn't kept in a
        // field; the grid and the listeners attach sets hold it.
        new FileGridAdapter((AppCompatActivity) requireActivity(), getType()).attach(view);
    }
}
