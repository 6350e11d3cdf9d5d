/*
 * Lists hidden photo or video folders, with two tabs switching between type 1 and type 2. Restore
 * or delete runs on the items the manager reports as selected. showType rebuilds the adapter from
 * manager.loadHiddenBeans and resets the manager to mode 0. The manager reports mode changes back
 * through the listener, which toggles the adapter's select mode and swaps the add button for the
 * bottom bar. onResume calls showType, so the list is reloaded every time this screen comes back
 * to the front.
 */
package com.quameza.app.main.privatephoto;

import app.core.AppContextHolder;
import app.core.PrivatePhotoListener;
import app.core.PrivatePhotoManager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.privatephoto.adapter.PrivatePhotoAdapter;
import com.quameza.app.main.privatephoto.dialog.PrivatePhotoDeleteDialog;
import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

import java.util.List;

/**
 * 隐私相册：按文件夹列出已隐藏的照片（类型 1）或视频（类型 2）。长按进入选择模式，
 * 选中的可以恢复到相册或永久删除。
 */
public class PrivatePhotoActivity extends BaseActivity {

    public MyToolbar myToolbar;
    public TextView tvPhoto;
    public TextView tvVideo;
    public RecyclerView recyclerView;
    public View llEmpty;
    public View tvAdd;
    public View llBottom;

    public PrivatePhotoManager manager;
    public PrivatePhotoAdapter adapter;
    /**
     * 1 means photos and 2 means videos. The screen starts on photos and keeps the last chosen tab
     * across onResume.
     */
    public int photoType = 1;
    public boolean selectMode;

    public PrivatePhotoListener listener = new PrivatePhotoListener() {
        @Override
        public void onPhotosLoaded(List<IPrivatePhotoBean> photoBeans) {
            // 选择界面读到的相册文件，这里不用
        }

        @Override
        public void onPhotoUpdated(IPrivatePhotoBean photoBean, int position) {
        }

        @Override
        public void onModeChanged(int mode) {
            // Only mode 1 counts as select mode; any other value, such as the 0 set by showType,
            // leaves it.
            selectMode = mode == 1;
            adapter.setSelectMode(selectMode);
            llBottom.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            tvAdd.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_photo;
    }

    @Override
    public void initView() {
        myToolbar = findViewById(R.id.my_toolbar);
        tvPhoto = findViewById(R.id.tv_photo);
        tvVideo = findViewById(R.id.tv_video);
        recyclerView = findViewById(R.id.recycler_view);
        llEmpty = findViewById(R.id.ll_empty);
        tvAdd = findViewById(R.id.tv_add);
        llBottom = findViewById(R.id.ll_bottom);
        manager = AppContextHolder.getInstance().createInstance(PrivatePhotoManager.class);

        myToolbar.setTitle(getString(R.string.private_photo_title));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tvPhoto.setOnClickListener(v -> showType(1));
        tvVideo.setOnClickListener(v -> showType(2));
        tvAdd.setOnClickListener(v -> PrivatePhotoSelectedActivity.start(this, photoType));
        findViewById(R.id.tv_help).setOnClickListener(v -> PrivatePhotoHelpActivity.start(this));
        // Action 2 restores and action 1 deletes. Both take the selected hidden items of the
        // current type and reload the same tab when the dialog finishes.
        findViewById(R.id.tv_restore).setOnClickListener(v -> PrivatePhotoDeleteDialog.confirm(this, photoType, 2,
                manager.getSelectedHidden(photoType), () -> showType(photoType)));
        findViewById(R.id.tv_delete).setOnClickListener(v -> PrivatePhotoDeleteDialog.confirm(this, photoType, 1,
                manager.getSelectedHidden(photoType), () -> showType(photoType)));
        // onModeChanged reaches adapter, which exists only once showType has run from onResume.
        manager.addListener(listener);
    }

    /**
     * 每次回到这里都从私有目录重新读，隐藏、恢复和删除的结果都能看到。
     */
    @Override
    protected void onResume() {
        super.onResume();
        showType(photoType);
    }

    public void showType(int type) {
        photoType = type;
        // tvVideo is marked for any type other than 1, so an unexpected type shows the video tab
        // as chosen.
        tvPhoto.setSelected(type == 1);
        tvVideo.setSelected(type != 1);
        // A fresh adapter is built on every switch, so no select state from the previous tab
        // carries over.
        adapter = new PrivatePhotoAdapter(type);
        recyclerView.setAdapter(adapter);
        adapter.resetPhotos(manager.loadHiddenBeans(type));
        // The mode is reset after the new adapter is installed, so the mode change the listener
        // receives lands on this adapter.
        manager.setMode(0);
        // The empty view follows the loaded count: zero folders shows llEmpty, and any folder
        // hides it.
        llEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // In select mode, back only leaves it by setting mode 0; the next back closes the screen.
        if (selectMode) {
            manager.setMode(0);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // manager is assigned in initView, hence the null check.
        if (manager != null) {
            manager.removeListener(listener);
        }
        super.onDestroy();
    }

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, PrivatePhotoActivity.class));
    }
}
