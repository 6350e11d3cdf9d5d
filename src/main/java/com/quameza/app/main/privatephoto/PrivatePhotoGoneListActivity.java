/*
 * Shows every file of one hidden folder in a four-column grid and lets the user select files to
 * restore or delete. The folder is found by its row number in manager.getHiddenBeans for the given
 * type, so the start arguments must match that list. An item click goes to the bean's selectChild,
 * and a long press turns on select mode. setSelectMode redraws the grid from the bean's children
 * in the chosen mode and shows or hides the bottom bar. refresh runs after every action and on
 * each resume, closing the screen once the folder has no files.
 */
package com.quameza.app.main.privatephoto;

import app.core.AppContextHolder;
import app.core.PhotoItemClickListener;
import app.core.PrivatePhotoManager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.privatephoto.adapter.PrivatePhotoGoneAdapter;
import com.quameza.app.main.privatephoto.dialog.PrivatePhotoDeleteDialog;
import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

import java.util.Collections;
import java.util.List;

/**
 * 一个隐藏文件夹的全部文件。点开看详情，长按进入选择模式。
 */
public class PrivatePhotoGoneListActivity extends BaseActivity {

    public MyToolbar myToolbar;
    public RecyclerView recyclerView;
    public View llBottom;

    public PrivatePhotoManager manager;
    public PrivatePhotoGoneAdapter adapter;
    public IPrivatePhotoBean bean;
    public int photoType;
    public boolean selectMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_photo_gone_list;
    }

    @Override
    public void initView() {
        myToolbar = findViewById(R.id.my_toolbar);
        recyclerView = findViewById(R.id.recycler_view);
        llBottom = findViewById(R.id.ll_bottom);
        manager = AppContextHolder.getInstance().createInstance(PrivatePhotoManager.class);
        int position = getIntent().getIntExtra("position", 0);
        photoType = getIntent().getIntExtra("type", 1);
        List<IPrivatePhotoBean> beans = manager.getHiddenBeans(photoType);
        // An out-of-range row, for example position 5 in a list of 3 folders, closes the screen.
        // bean then stays null.
        if (position < 0 || position >= beans.size()) {
            finish();
            return;
        }
        bean = beans.get(position);
        myToolbar.setTitle(bean.getFolderName());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new PrivatePhotoGoneAdapter(bean.getChildren(), position);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new PhotoItemClickListener() {
            @Override
            public void onItemClick(IPhotoItem item, int position) {
                // Selection is kept on the bean, and the restore and delete buttons read it back
                // through selectedItems.
                bean.selectChild(item, position);
            }

            @Override
            public void onItemLongClick(IPhotoItem item, int position) {
                // A long press only turns select mode on; this listener does not select the
                // pressed item.
                setSelectMode(true);
            }
        });
        // Only the selected files of this one folder are passed, and refresh runs when the dialog
        // is done.
        findViewById(R.id.tv_restore).setOnClickListener(v -> PrivatePhotoDeleteDialog.confirm(this, photoType, 2,
                PrivatePhotoManager.selectedItems(Collections.singletonList(bean)), this::refresh));
        findViewById(R.id.tv_delete).setOnClickListener(v -> PrivatePhotoDeleteDialog.confirm(this, photoType, 1,
                PrivatePhotoManager.selectedItems(Collections.singletonList(bean)), this::refresh));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // bean is null when initView ended early, so refresh is skipped.
        if (bean != null) {
            refresh();
        }
    }

    /**
     * 恢复、删除或在详情页处理过后重新显示；文件夹空了就关闭。
     */
    public void refresh() {
        if (bean.getChildren().isEmpty()) {
            finish();
            return;
        }
        // Reapplying the current mode redraws the grid from the folder's current children after
        // files have been removed.
        setSelectMode(selectMode);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            // Leaving select mode calls setSelected(false) on the folder before the grid is
            // redrawn.
            bean.setSelected(false);
        }
        adapter.setPhotosWithMode(bean.getChildren(), selectMode);
        llBottom.setVisibility(selectMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // In select mode, back first leaves it; only the next back closes the screen.
        if (selectMode) {
            setSelectMode(false);
            return;
        }
        super.onBackPressed();
    }

    /**
     * position 是文件夹在隐私相册列表里的行号，photoType 是那个列表的类型。
     */
    public static void start(Context context, int position, int photoType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PrivatePhotoGoneListActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("type", photoType);
        context.startActivity(intent);
    }
}
