/*
 * Scans each PACKAGES entry's Android/data/<package>/cache folder on one background thread and
 * posts every folder's size back to the main thread. There, onAppScanned stops that row's spinner
 * and keeps non-empty folders in children. After the last package, showResult swaps the scan list
 * for one group holding all found caches, and updateSelectedSize keeps the size label and button
 * in step with the selection. clean deletes the selected folders on the same executor, then passes
 * the freed size to CourseAnimActivity with type 7. The children list and the views are only
 * changed from main-thread code or handler posts.
 */
package com.quameza.app.main.clean;

import app.core.FormatUtils;
import app.core.JunkScanner;
import app.core.ScanItem;
import app.core.VideoChildItem;
import app.core.VideoGroupItem;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.clean.adapter.ExAdapter;
import com.quameza.app.main.clean.adapter.VideoCleanAdapter;
import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 短视频清理：逐个扫描短视频应用在存储上的缓存文件夹（每个应用一行扫描进度），
 * 再把找到的缓存列成一组；删除选中的之后进入清理动画（类型 7）。
 */
public class VideoCleanActivity extends BaseActivity {
    /**
     * 短视频应用的包名，和 NAMES 一一对应。
     */
    public static final String[] PACKAGES = {"com.ss.android.ugc.aweme", "com.smile.gifmaker",
            "com.ss.android.ugc.live", "com.ss.android.article.video"};
    /**
     * NAMES[i] labels PACKAGES[i], so both arrays must keep the same length and order:
     * onAppScanned uses one scan index for the row, the name and the folder.
     */
    public static final int[] NAMES = {R.string.video_app_douyin, R.string.video_app_kuaishou,
            R.string.video_app_huoshan, R.string.video_app_xigua};

    public MyToolbar toolbar;
    public RecyclerView recyclerView;
    public TextView tvSize;
    public TextView tvEmpty;
    public TextView button;
    public VideoCleanAdapter scanAdapter;
    public ExAdapter resultAdapter;
    /**
     * Caches with a positive size, in PACKAGES order. onAppScanned fills it on the main thread,
     * and showResult, updateSelectedSize and clean read it.
     */
    public final List<VideoChildItem> children = new ArrayList<>();

    /**
     * A single thread, so the scan and a later clean run one after the other and never overlap.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_deep_clean;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.blueMain);
        toolbar = findViewById(R.id.tool_bar);
        recyclerView = findViewById(R.id.recycler_view);
        tvSize = findViewById(R.id.tv_size);
        tvEmpty = findViewById(R.id.tv_empty);
        button = findViewById(R.id.button);
        toolbar.setTitle(getString(R.string.video_clean_text));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        button.setEnabled(false);
        button.setOnClickListener(v -> clean());

        List<ScanItem> items = new ArrayList<>();
        // One scan row per NAMES entry, so row index i is the same as PACKAGES index i.
        for (int name : NAMES) items.add(new ScanItem(R.drawable.icon_space_video, name));
        scanAdapter = new VideoCleanAdapter(this);
        scanAdapter.setItems(items);
        recyclerView.setAdapter(scanAdapter);

        executor.execute(() -> {
            File data = new File(Environment.getExternalStorageDirectory(), "Android/data");
            for (int i = 0; i < PACKAGES.length; i++) {
                File cache = new File(data, PACKAGES[i] + "/cache");
                long size = JunkScanner.sizeOf(cache);
                // i is copied because the posted lambda needs an effectively final value.
                int index = i;
                handler.post(() -> onAppScanned(index, cache, size));
            }
            // This is posted from the same thread after every per-app post, so the handler runs it
            // after all onAppScanned calls.
            handler.post(this::showResult);
        });
    }

    public final void onAppScanned(int index, File cache, long size) {
        scanAdapter.items.get(index).setScanning(false);
        scanAdapter.notifyItemChanged(index, false);
        // A missing or empty folder (size 0 or less) still stops its row's spinner but adds no
        // result.
        if (size <= 0) return;
        // formatSize returns the number and the unit as separate strings, and they are joined here
        // for the child's label.
        String[] text = FormatUtils.formatSize(size);
        children.add(new VideoChildItem(cache, R.drawable.icon_space_video, getString(NAMES[index]),
                getString(R.string.video_cache_text), size, text[0] + text[1]));
    }

    public final void showResult() {
        // With no caches the adapter gets an empty list, and tvEmpty is shown in its place.
        List<VideoGroupItem> groups = children.isEmpty() ? Collections.emptyList()
                : Collections.singletonList(new VideoGroupItem(children));
        resultAdapter = new ExAdapter(this, groups);
        // 点分组的勾选框切换全选（setAllSelected 收到的是点之前的状态）
        resultAdapter.setListener(selected -> {
            resultAdapter.setAllSelected(selected);
            updateSelectedSize();
        });
        recyclerView.setAdapter(resultAdapter);
        tvEmpty.setVisibility(children.isEmpty() ? View.VISIBLE : View.GONE);
        updateSelectedSize();
    }

    /**
     * Sums only the selected children. A total of 0 disables the button, so clean can't be pressed
     * with nothing selected.
     */
    public final void updateSelectedSize() {
        long size = 0;
        for (VideoChildItem child : children) {
            if (child.isSelected()) size += child.getSize();
        }
        String[] text = FormatUtils.formatSize(size);
        tvSize.setText(getString(R.string.clean_selected_size, text[0] + text[1]));
        button.setEnabled(size > 0);
    }

    /**
     * 在后台删除选中的缓存文件夹，然后进入清理动画。
     */
    public final void clean() {
        // Disabled right away so a second tap can't queue a second delete on the executor.
        button.setEnabled(false);
        // The selection is copied on the main thread before the work moves to the executor.
        List<VideoChildItem> selected = new ArrayList<>();
        for (VideoChildItem child : children) {
            if (child.isSelected()) selected.add(child);
        }
        executor.execute(() -> {
            long freed = 0;
            for (VideoChildItem child : selected) {
                JunkScanner.delete(child.getDir(), true);
                // A folder counts only if it no longer exists after delete. A folder that was only
                // partly deleted adds nothing, even though some of its files went.
                if (!child.getDir().exists()) freed += child.getSize();
            }
            String[] text = FormatUtils.formatSize(freed);
            handler.post(() -> {
                // Runs on the main thread. finish closes this page once the animation page has
                // been started.
                CourseAnimActivity.startCourseAnimWithSize(this, 7, text[0] + text[1]);
                finish();
            });
        });
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts a running scan or clean and drops any queued task.
        executor.shutdownNow();
        super.onDestroy();
    }
}
