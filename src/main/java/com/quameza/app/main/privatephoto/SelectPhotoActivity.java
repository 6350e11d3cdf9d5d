/*
 * Shows the photos of one folder in a 4-column grid so the user can tick individual photos or all
 * of them. The folder comes from the PrivatePhotoManager at the index passed in the "position"
 * extra. Each change is made on that folder bean, and refreshButtons updates the selected count
 * and the select-all label. Confirming writes the bean back to the manager at the same index
 * before the screen closes.
 */
package com.quameza.app.main.privatephoto;

import app.core.AppContextHolder;
import app.core.PhotoItemClickListener;
import app.core.PrivatePhotoManager;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.privatephoto.adapter.SelectPhotoAdapter;
import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

/**
 * 选择照片的界面
 */
public class SelectPhotoActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public TextView tvConfirm;
    public MyToolbar myToolbar;

    public PrivatePhotoManager manager;
    /**
     * The index of the folder in the manager's list, used both to read the bean and to write it
     * back.
     */
    public int position;
    public IPrivatePhotoBean photo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_photo;
    }

    @Override
    public void initView() {
        manager = AppContextHolder.getInstance().createInstance(PrivatePhotoManager.class);
        // Defaults to the first folder when the extra is missing; start already rejects negative
        // values.
        position = getIntent().getIntExtra("position", 0);
        photo = manager.getPhotoBean(position);
        // Without a folder the screen stays empty, and refreshButtons is never reached, because it
        // needs photo to be non-null.
        if (photo == null) {
            return;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        refreshButtons();
        SelectPhotoAdapter adapter = new SelectPhotoAdapter(photo.getChildren());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PhotoItemClickListener() {
            @Override
            public void onItemLongClick(IPhotoItem photoBean, int position) {

            }

            @Override
            public void onItemClick(IPhotoItem photoBean, int position) {
                if (photo != null) {
                    // Here position is the tapped cell inside the grid, not the folder index held
                    // in the field. The bean records the choice, and only that cell is redrawn.
                    photo.selectChild(photoBean, position);
                }
                adapter.notifyItemChanged(position);
                refreshButtons();
            }
        });
        myToolbar.setTitle(photo.getFolderName());
        // Flips the folder's select-all flag and then rebinds every child, because the flag
        // changes the state of all the cells.
        myToolbar.setOnRightClickListener(v -> {
            boolean selected = !photo.isSelected();

            photo.setSelected(selected);

            refreshButtons();

            adapter.setPhotos(photo.getChildren());
        });
    }

    /**
     * The confirm text takes the folder's selected-child count, and the right toolbar text
     * switches between "全不选" and "全选" according to the folder's selected flag.
     */
    public final void refreshButtons() {
        tvConfirm.setText(String.format(getString(R.string.select_photo_confirm), photo.getSelectChildCount()));
        myToolbar.setRightText(photo.isSelected() ? "全不选" : "全选");
    }

    /**
     * Called by the tv_confirm click binding. The edited bean is stored back at the same index so
     * that the manager's listeners can update the folder list, and the screen then closes.
     */
    public void onViewClicked() {

        if (manager != null) {
            manager.updatePhotoBean(photo, position);
        }
        finish();
    }

    public static void start(Context context, int position) {

        // Negative indexes are rejected here so that the screen never looks up a folder before the
        // start of the list.
        if (context == null || position < 0) {
            return;
        }

        Intent intent = new Intent(context, SelectPhotoActivity.class);

        intent.putExtra("position", position);

        context.startActivity(intent);
    }
}
