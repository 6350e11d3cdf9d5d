/*
 * Lists photo or video folders, depending on the "type" extra (1 means photos, any other value
 * means videos), and lets the user pick which ones to hide. initView builds the list, registers
 * the listener with the PrivatePhotoManager, shows a loading dialog and starts the load. The
 * manager answers through onPhotosLoaded, which fills the adapter and schedules the dialog's
 * dismissal, and through onPhotoUpdated, which replaces a single row. The button turns blue once
 * the manager counts any selection, and tapping it asks the manager to hide that selection.
 * onDestroy unregisters the listener and cancels a pending dismissal.
 */
package com.quameza.app.main.privatephoto;

import app.core.AppContextHolder;
import app.core.LoadingDialog;
import app.core.PermissionRequester;
import app.core.PrivatePhotoHider;
import app.core.PrivatePhotoListener;
import app.core.PrivatePhotoManager;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.privatephoto.adapter.PrivatePhotoSelectedAdapter;
import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

import java.util.List;

/**
 * 视频照片管理界面
 */
public class PrivatePhotoSelectedActivity extends BaseActivity {

    /**
     * These three views are assigned by the view binding, so they stay null until it has run.
     */
    public RecyclerView recyclerView;
    public MyToolbar myToolbar;
    public TextView tvGone;

    public PrivatePhotoManager manager;
    /**
     * Holds 1 for photos and any other value for videos; it picks the title, the loader and the
     * argument passed to hideSelected.
     */
    public int type;
    /**
     * Kept as a field so that onDestroy can cancel this exact Runnable if it is still queued on
     * tvGone.
     */
    public Runnable dismissTask = LoadingDialog::dismiss;

    /**
     * Looks up the adapter through the RecyclerView instead of keeping a reference, so each
     * callback returns early if the adapter is not attached.
     */
    public PrivatePhotoListener listener = new PrivatePhotoListener() {
        @Override
        public void onPhotosLoaded(List<IPrivatePhotoBean> privatePhotos) {
            PrivatePhotoSelectedAdapter adapter = (PrivatePhotoSelectedAdapter) recyclerView.getAdapter();
            if (adapter == null) {
                return;
            }

            adapter.setBeans(privatePhotos);

            if (tvGone != null) {
                // Closes the loading dialog 400 ms after the rows are set, posted on tvGone so
                // that removeCallbacks in onDestroy can cancel it.
                tvGone.postDelayed(dismissTask, 400L);
            }
        }

        @Override
        public void onPhotoUpdated(IPrivatePhotoBean photoBean, int position) {
            PrivatePhotoSelectedAdapter adapter = (PrivatePhotoSelectedAdapter) recyclerView.getAdapter();
            if (adapter == null) {
                return;
            }

            // A change to one folder can change the selected count, so the button colour is
            // refreshed as well.
            adapter.replaceBean(photoBean, position);

            updateConfirmButton();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_photo_selected;
    }

    @Override
    public void initView() {
        // The extra falls back to 1 when it is absent, so a launch without it loads photos.
        type = getIntent().getIntExtra("type", 1);
        manager = AppContextHolder.getInstance().createInstance(PrivatePhotoManager.class);

        myToolbar.setTitle(getString(type == 1 ? R.string.photo_text : R.string.video_text));

        // Turning off change animations stops rows from flashing when replaceBean updates a single
        // position.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        PrivatePhotoSelectedAdapter adapter = new PrivatePhotoSelectedAdapter();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Toggles select-all based on the manager's current state, then reloads every row from the
        // manager's beans; it does nothing until some photos have loaded.
        myToolbar.setOnRightClickListener(v -> {
            if (manager == null || !manager.hasPhotos()) {
                return;
            }

            manager.setAllSelected(!manager.isSelected());
            adapter.setBeans(manager.getPhotoBeans());
            updateConfirmButton();
        });

        // The listener is registered before the load starts so that a result delivered during
        // loading is not missed.
        manager.addListener(listener);

        LoadingDialog.show(this, "正在加载...");
        if (type == 1) {
            // 读取照片
            manager.loadPhotos();
        } else {
            // 读取视频
            manager.loadVideos();
        }
        // The button starts grey because no selection exists yet, which matches the grey state
        // that updateConfirmButton uses for a count of zero.
        tvGone.setBackgroundResource(R.drawable.bg_btn_gray_private_photo);
    }

    /**
     * Any count above zero gives the blue background; zero gives grey.
     */
    public final void updateConfirmButton() {
        if (tvGone == null || manager == null) {
            return;
        }
        boolean selected = manager.getSelectedCount() > 0;
        tvGone.setBackgroundResource(selected ? R.drawable.bg_btn_blue_private_photo : R.drawable.bg_btn_gray_private_photo);
    }

    /**
     * Unregistering stops the manager from calling back into a destroyed screen, and removing the
     * Runnable drops a dialog dismissal that is still queued.
     */
    @Override
    public void onDestroy() {
        if (manager != null) {
            manager.removeListener(listener);
        }
        if (tvGone != null) {
            tvGone.removeCallbacks(dismissTask);
        }
        super.onDestroy();
    }

    /**
     * Called by the tv_gone click binding. With nothing selected the tap is ignored; when hiding
     * succeeds the screen closes, and when it fails a "隐藏失败" message is shown through
     * PermissionRequester.
     */
    public void onViewClicked() {
        boolean selected = manager.getSelectedCount() > 0;
        if (!selected) {
            return;
        }

        if (manager.hideSelected(type)) {
            PrivatePhotoHider.onHidden(type);
            finish();
        } else {
            PermissionRequester.show(this, "隐藏失败");
        }
    }

    public static void start(Context context, int type) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, PrivatePhotoSelectedActivity.class);

        intent.putExtra("type", type);

        context.startActivity(intent);
    }
}
