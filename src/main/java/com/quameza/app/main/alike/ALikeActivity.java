/*
 * Lists the three alike groups and keeps their rows current. initViews builds the adapter, marks
 * scanning, shows placeholder rows and starts AlikeManager.scan, whose callback clears the flag
 * and rebuilds the rows. onResume rebuilds them again. Rows are recreated from manager.items each
 * time rather than edited in place.
 */
package com.quameza.app.main.alike;

import app.core.AlikeManager;
import app.core.AppContextHolder;
import app.core.SpaceManager;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.spaceclean.IFile;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hub of the "alike" groups (blurry images, screenshots, cache files) with each group's count and
 * size; a row opens AlikeItemActivity for its group.
 */
public class ALikeActivity extends BaseActivity {

    /**
     * Indexed in parallel with AlikeManager.TYPES, so both arrays must list the groups in the same
     * order and length.
     */
    public static final int[] TITLES = {R.string.alike_item_dim, R.string.alike_item_screen, R.string.alike_item_cache};

    public RecyclerView recyclerView;
    public ALikeAdapter adapter;
    public AlikeManager manager;
    public boolean scanning;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alike;
    }

    @Override
    public void initViews() {
        MyToolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setTitle("相似文件");
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ALikeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ALikeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(IFile group, int position) {
                // Taps are ignored until the scan callback has run.
                if (!scanning) {
                    AlikeItemActivity.startAlikeItem(ALikeActivity.this, group.getPath());
                }
            }

            @Override
            public void onItemChanged(IFile group, int size, int position) {
            }
        });
        manager = AppContextHolder.getInstance().get(AlikeManager.class);
        scanning = true;
        refresh();
        manager.scan(() -> {
            scanning = false;
            refresh();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // counts change after a delete in a group
        if (manager != null) {
            refresh();
        }
    }

    public final void refresh() {
        List<IFile> groups = new ArrayList<>();
        for (int i = 0; i < AlikeManager.TYPES.length; i++) {
            List<IFile> files = manager.items.get(AlikeManager.TYPES[i]);
            // The group key goes in path and the title in name, so the adapter can pick the icon
            // from the key and AlikeItemActivity receives the key.
            IFile group = new IFile(AlikeManager.TYPES[i], getString(TITLES[i]), SpaceManager.sizeOf(files, false));
            // -1 marks a row that is still scanning; ALikeAdapter shows the scanning text for a
            // negative count instead of a number.
            group.count = scanning ? -1 : files.size();
            groups.add(group);
        }
        adapter.setData(groups, "group");
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ALikeActivity.class));
    }
}
