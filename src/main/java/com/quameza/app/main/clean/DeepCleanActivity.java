/*
 * Finds deletable files on shared storage, lets the user pick some, and deletes them. All file
 * work runs on one background thread, and all view work is posted back to the main thread.
 * initView builds the list and submits scan, which walks the storage tree for APKs and large
 * files. scan also checks the per-app data and obb folders with AppIconProvider.isAppInstalled.
 * Selection changes call updateSelectedSize, which controls the button. clean deletes the chosen
 * files on the same executor, opens the course animation with the freed size, and closes this
 * screen.
 */
package com.quameza.app.main.clean;

import app.core.AppIconProvider;
import app.core.DeepCleanChildItem;
import app.core.DeepCleanGroupItem;
import app.core.FormatUtils;
import app.core.JunkScanner;
import app.core.PackageChildItem;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.clean.adapter.DeepCleanAdapter;
import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

import core.PackageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 深度清理：在存储上找大文件、安装包和已卸载应用留下的文件夹，分组列出；
 * 删除选中的之后进入清理动画（类型 4），带上释放的大小。
 */
public class DeepCleanActivity extends BaseActivity {
    /**
     * 不小于这个大小的文件算大文件。
     */
    public static final long LARGE_FILE_SIZE = 10L * 1024 * 1024;

    public MyToolbar toolbar;
    public RecyclerView recyclerView;
    public TextView tvSize;
    public TextView tvEmpty;
    public TextView button;
    public DeepCleanAdapter adapter;

    /**
     * There is only one thread, so a clean submitted later always runs after the scan has
     * finished.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Posts results to the main thread, where the views may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_deep_clean;
    }

    public int getTitleRes() {
        return R.string.deep_clean_text;
    }

    public int getCourseType() {
        return 4;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.blueMain);
        toolbar = findViewById(R.id.tool_bar);
        recyclerView = findViewById(R.id.recycler_view);
        tvSize = findViewById(R.id.tv_size);
        tvEmpty = findViewById(R.id.tv_empty);
        button = findViewById(R.id.button);
        toolbar.setTitle(getString(getTitleRes()));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeepCleanAdapter();
        // Selection changes in the adapter recompute the total and the button state.
        adapter.setListener(this::updateSelectedSize);
        recyclerView.setAdapter(adapter);
        // The button stays disabled until scan results arrive with a selected size above zero, so
        // clean cannot run on an empty list.
        button.setEnabled(false);
        button.setOnClickListener(v -> clean());

        executor.execute(() -> {
            List<DeepCleanGroupItem> groups = scan();
            handler.post(() -> {
                // Items are added on the main thread. updateSelectedSize then sets the button from
                // whatever the new groups start with selected.
                for (DeepCleanGroupItem group : groups) adapter.addItem(group);
                tvEmpty.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
                updateSelectedSize();
            });
        });
    }

    /**
     * 在后台线程运行。只返回有内容的分组。
     */
    public List<DeepCleanGroupItem> scan() {
        File root = Environment.getExternalStorageDirectory();
        List<DeepCleanChildItem> large = new ArrayList<>();
        List<PackageChildItem> apks = new ArrayList<>();
        walk(root, large, apks);
        List<PackageChildItem> residual = new ArrayList<>();
        // A package name found in both data and obb gives two residual entries, one for each
        // folder.
        for (String dir : new String[]{"Android/data", "Android/obb"}) {
            File[] apps = new File(root, dir).listFiles();
            // listFiles returns null when the folder is missing or unreadable, and that folder is
            // simply skipped.
            if (apps == null) continue;
            for (File app : apps) {
                if (app.isDirectory() && !AppIconProvider.isAppInstalled(this, app.getName())) {
                    residual.add(new PackageChildItem(app, app.getName(), null, JunkScanner.sizeOf(app), app.getName(), true));
                }
            }
        }
        List<DeepCleanGroupItem> groups = new ArrayList<>();
        // Groups always come in the order large files, APKs, then residual folders, and empty
        // groups are left out.
        if (!large.isEmpty()) groups.add(new DeepCleanGroupItem(getString(R.string.deep_clean_group_large), large));
        if (!apks.isEmpty()) groups.add(new DeepCleanGroupItem(getString(R.string.deep_clean_group_apk), apks));
        if (!residual.isEmpty()) groups.add(new DeepCleanGroupItem(getString(R.string.deep_clean_group_residual), residual));
        return groups;
    }

    /**
     * 递归收集大文件和安装包；Android/data 和 Android/obb 属于各个应用，不进入。
     */
    private void walk(File dir, List<DeepCleanChildItem> large, List<PackageChildItem> apks) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                String path = file.getAbsolutePath();
                // endsWith matches these folder names at any depth, not only under the storage
                // root.
                if (!path.endsWith("/Android/data") && !path.endsWith("/Android/obb")) walk(file, large, apks);
            } else if (file.getName().toLowerCase().endsWith(".apk")) {
                // The APK test comes before the size test, so a 50 MB .apk appears only among the
                // APKs. toLowerCase makes .APK match as well.
                apks.add(apkItem(file));
            } else if (file.length() >= LARGE_FILE_SIZE) {
                // Example: a 12 MB file (12582912 bytes) passes the 10485760-byte limit, and a 9
                // MB file does not.
                large.add(new DeepCleanChildItem(file, file.getName(), null, file.length(), null, false));
            }
        }
    }

    /**
     * 安装包的名称、图标和包名取自包内信息，解析不了时用文件名。
     */
    private PackageChildItem apkItem(File file) {
        PackageManager pm = getPackageManager();
        ApplicationInfo appInfo = PackageUtils.getApkInfo(this, file.getAbsolutePath());
        String name = file.getName();
        Drawable icon = null;
        String packageName = null;
        // When the package cannot be read, the item keeps the file name, no icon and no package
        // name.
        if (appInfo != null) {
            name = String.valueOf(appInfo.loadLabel(pm));
            icon = appInfo.loadIcon(pm);
            packageName = appInfo.packageName;
        }
        return new PackageChildItem(file, name, icon, file.length(), packageName, true);
    }

    public final void updateSelectedSize() {
        long size = 0;
        // Adds up each group's selected bytes. The button is enabled only when the total is above
        // zero.
        for (DeepCleanGroupItem group : adapter.getItems()) size += group.getSelectedSize();
        String[] text = FormatUtils.formatSize(size);
        tvSize.setText(getString(R.string.clean_selected_size, text[0] + text[1]));
        button.setEnabled(size > 0);
    }

    /**
     * 在后台删除选中的项，然后进入清理动画。
     */
    public final void clean() {
        // Disabled first so a second tap cannot queue another deletion of the same files.
        button.setEnabled(false);
        // The selection is copied on the main thread, so the background task never reads the
        // adapter.
        List<DeepCleanChildItem> selected = new ArrayList<>();
        for (DeepCleanGroupItem group : adapter.getItems()) {
            for (DeepCleanChildItem child : group.getChildren()) {
                if (child.isSelected()) selected.add(child);
            }
        }
        executor.execute(() -> {
            long freed = 0;
            for (DeepCleanChildItem child : selected) {
                JunkScanner.delete(child.getFile(), true);
                // Only files that are gone afterwards are counted. Deleting 30 MB and 20 MB, where
                // the second delete fails, reports 30 MB.
                if (!child.getFile().exists()) freed += child.getSize();
            }
            String[] text = FormatUtils.formatSize(freed);
            handler.post(() -> {
                CourseAnimActivity.startCourseAnimWithSize(this, getCourseType(), text[0] + text[1]);
                finish();
            });
        });
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts a running scan or delete and drops queued tasks when the screen
        // closes.
        executor.shutdownNow();
        super.onDestroy();
    }
}
