/*
 * Pages through the items held by manager.getDetailItems, starting at the index passed to start,
 * and lets the user restore or delete the page on screen. Each action goes through
 * PrivatePhotoDeleteDialog with a one-item list. When the dialog finishes, the item is removed
 * from the pager adapter, and the screen closes once no items remain.
 */
package com.quameza.app.main.privatephoto;

import app.core.AppContextHolder;
import app.core.PrivatePhotoManager;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.privatephoto.adapter.PrivatePhotoDetailAdapter;
import com.quameza.app.main.privatephoto.dialog.PrivatePhotoDeleteDialog;
import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

import java.util.Collections;

/**
 * 逐张翻看 manager.prepareDetail 准备好的文件，当前这张可以恢复或永久删除。
 */
public class PrivatePhotoDetailActivity extends BaseActivity {

    public MyToolbar myToolbar;
    public ViewPager viewPager;

    public PrivatePhotoManager manager;
    public PrivatePhotoDetailAdapter adapter;
    public int photoType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_photo_detail;
    }

    @Override
    public void initView() {
        myToolbar = findViewById(R.id.my_toolbar);
        viewPager = findViewById(R.id.view_pager);
        manager = AppContextHolder.getInstance().createInstance(PrivatePhotoManager.class);
        // Missing extras default to type 1 and index 0.
        photoType = getIntent().getIntExtra("type", 1);
        adapter = new PrivatePhotoDetailAdapter(this, manager.getDetailItems());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0), false);
        IPhotoItem first = adapter.getItem(viewPager.getCurrentItem());
        // The title is set once, from the starting item's folder. It falls back to empty when
        // there is no item at that index.
        myToolbar.setTitle(first == null ? "" : first.getParent().getFolderName());
        findViewById(R.id.tv_restore).setOnClickListener(v -> handleCurrent(2));
        findViewById(R.id.tv_delete).setOnClickListener(v -> handleCurrent(1));
    }

    /**
     * actionType 1 永久删除，2 恢复到相册；处理完从翻页里去掉，全部处理完就关闭。
     */
    public void handleCurrent(int actionType) {
        // The item is captured before the dialog opens, so the callback removes exactly the item
        // the action was run on.
        IPhotoItem item = adapter.getItem(viewPager.getCurrentItem());
        if (item == null) {
            return;
        }
        PrivatePhotoDeleteDialog.confirm(this, photoType, actionType, Collections.singletonList(item), () -> {
            adapter.removeItem(item);
            // Once the last item is handled there is nothing left to show, so the screen finishes.
            if (adapter.getCount() == 0) {
                finish();
            }
        });
    }

    public static void start(Context context, int index, int photoType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PrivatePhotoDetailActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("type", photoType);
        context.startActivity(intent);
    }
}
