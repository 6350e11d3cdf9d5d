/*
 * Gets the shared JunkScanner from AppContextHolder, registers as its listener, and either uses
 * its cached result or starts a scan. While scanning, the adapter shows one row per GROUP_NAMES
 * entry, with progress in the path and size views. onScanFinished rebuilds groups from the
 * scanner's non-empty groups and turns adapter.selectMode on. That flag then marks the scan as
 * done for clicks, expanding and the back button. Selections feed updateButton. clean hands the
 * selected items to scanner.clean, and its callback opens CourseAnimActivity with lastFreedSize.
 * onDestroy removes the listener registration.
 */
package com.quameza.app.main.new_clean;

import app.core.AppContextHolder;
import app.core.CleanChildItem;
import app.core.CleanScanListener;
import app.core.ExpandableItem;
import app.core.FormatUtils;
import app.core.JunkScanner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.clean.adapter.CleanAdapter;
import com.quameza.app.main.view.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 一键清理：用共用的 JunkScanner 扫描（或直接用它缓存的结果），扫描时各组显示进度，扫完显示大小和
 * 勾选；"清理"删除选中的项，然后带着释放的大小进入清理动画。扫描或清理前退出要先确认。
 */
public class JunkCleanActivity extends BaseActivity implements CleanScanListener {
    public MyToolbar mMyToolbar;
    public TextView mTvValue;
    public TextView mTvUnit;
    public TextView mTvPath;
    public TextView mTvEmpty;
    public TextView mButton;
    public RecyclerView mRecyclerView;
    public CleanAdapter adapter;
    public JunkScanner scanner;
    /**
     * The same list object the adapter holds (adapter.items = groups), so it is cleared and
     * refilled in place rather than replaced.
     */
    public List<ExpandableItem> groups = new ArrayList<>();
    /**
     * Set when a clean starts and never reset here. It blocks later taps and a second clean.
     */
    public boolean cleaning;

    public static void start(Context context) {
        Intent intent = new Intent(context, JunkCleanActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_junk_clean;
    }

    @Override
    public void initData() {
        setStatusBarColor(R.color.blueMain);
        mMyToolbar = findViewById(R.id.my_toolbar);
        mTvValue = findViewById(R.id.tv_value);
        mTvUnit = findViewById(R.id.tv_unit);
        mTvPath = findViewById(R.id.tv_path);
        mTvEmpty = findViewById(R.id.tv_empty);
        mButton = findViewById(R.id.button);
        mRecyclerView = findViewById(R.id.recycler_view);
        mMyToolbar.setTitle(getString(R.string.clean_text));

        // 扫描时每组一行，显示进度条
        for (int name : JunkScanner.GROUP_NAMES) {
            groups.add(new ExpandableItem(getString(name)));
        }
        adapter = new CleanAdapter();
        adapter.items = groups;
        adapter.setClickListener(clickListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mButton.setOnClickListener(v -> onButtonClicked());

        scanner = AppContextHolder.getInstance().get(JunkScanner.class);
        scanner.addListener(this);
        // 首页已经扫完就直接用缓存的结果；正在扫描就等它的回调
        if (scanner.hasCachedResult()) {
            // Called directly so a cached result takes the same path as a scan that has just
            // finished.
            onScanFinished();
        } else {
            scanner.startScan();
        }
    }

    /**
     * formatSize splits the size into a number and a unit, which go into two separate views.
     */
    public final void showSize(long size) {
        String[] split = FormatUtils.formatSize(size);
        mTvValue.setText(split[0]);
        mTvUnit.setText(split[1]);
    }

    @Override
    public void onScanStarted() {
    }

    @Override
    public void onScanProgress(String item, long totalSize) {
        // item is the path being scanned now, and totalSize is the running total found so far.
        mTvPath.setText(item);
        showSize(totalSize);
    }

    @Override
    public void onScanPercent(int percent) {
    }

    @Override
    public void onScanPaused() {
    }

    @Override
    public void onScanFinished() {
        // The scan-time placeholder rows are dropped. Empty scanner groups are left out, so there
        // can be fewer groups than GROUP_NAMES.
        groups.clear();
        for (int i = 0; i < JunkScanner.GROUP_NAMES.length; i++) {
            List<CleanChildItem> children = scanner.getGroup(i);
            if (!children.isEmpty()) {
                // Children are copied into a new list, so onClean removing a child doesn't touch
                // the scanner's own list.
                groups.add(new ExpandableItem(getString(JunkScanner.GROUP_NAMES[i]), new ArrayList<>(children)));
            }
        }
        // selectMode is the "scan finished" flag read by the click, expand and back logic.
        adapter.selectMode = true;
        adapter.notifyDataSetChanged();
        showSize(scanner.getTotalSize());
        mTvPath.setText(null);
        if (groups.isEmpty()) {
            // 没有垃圾：只显示提示，按钮关闭页面
            mRecyclerView.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.VISIBLE);
            // With nothing found, onButtonClicked sees empty groups and just closes the page.
            mButton.setText(R.string.finish);
            mButton.setEnabled(true);
        } else {
            updateButton();
        }
    }

    @Override
    public void onError(String message) {
    }

    public final List<CleanChildItem> getSelectedItems() {
        List<CleanChildItem> selected = new ArrayList<>();
        for (ExpandableItem group : groups) {
            for (CleanChildItem child : group.getChildren()) {
                if (child.isSelected()) {
                    selected.add(child);
                }
            }
        }
        return selected;
    }

    public final void updateButton() {
        long size = 0;
        // Sums the sizes of the selected children across all groups. A total of 0 disables the
        // button.
        for (CleanChildItem child : getSelectedItems()) {
            size += child.getSize();
        }
        String[] split = FormatUtils.formatSize(size);
        mButton.setText(getString(R.string.junk_clean_button, split[0] + split[1]));
        mButton.setEnabled(size > 0);
    }

    public final void onButtonClicked() {
        // Empty groups mean the button is in its finish state, so it closes the page instead of
        // cleaning.
        if (groups.isEmpty()) {
            finish();
            return;
        }
        clean(getSelectedItems());
    }

    /** 删除选中的项，完成后带着释放的大小进入清理动画 */
    public final void clean(List<CleanChildItem> items) {
        // Guards against re-entry while a clean is running and against an empty selection.
        if (cleaning || items.isEmpty()) {
            return;
        }
        cleaning = true;
        mButton.setEnabled(false);
        // The callback reads lastFreedSize only after the scanner reports that the clean is done.
        scanner.clean(items, () -> {
            String[] split = FormatUtils.formatSize(scanner.lastFreedSize);
            CourseAnimActivity.startCourseAnimWithSize(this, 0, split[0] + split[1]);
            finish();
        });
    }

    public BaseExpandableRecyclerViewAdapter.ItemClickListener<ExpandableItem, CleanChildItem> clickListener =
            new BaseExpandableRecyclerViewAdapter.ItemClickListener<ExpandableItem, CleanChildItem>() {
                @Override
                public boolean onGroupLongClicked(ExpandableItem group, int type) {
                    return false;
                }

                @Override
                public void onGroupClicked(ExpandableItem group, int type) {
                    // 点组的勾选图标：整组选中或取消
                    if (type == 0 && adapter.selectMode && !cleaning) {
                        // Acts only after the scan has finished and while no clean is running;
                        // other type values are ignored.
                        group.setSelected(!group.isSelected());
                        adapter.notifyDataSetChanged();
                        updateButton();
                    }
                }

                @Override
                public boolean onInterceptGroupExpand(ExpandableItem group, boolean isExpand, int position) {
                    // Returning true blocks expanding, so groups can't open until the scan has
                    // finished.
                    return !adapter.selectMode;
                }

                @Override
                public void onChildClicked(ExpandableItem group, CleanChildItem child, int childPosition) {
                    if (cleaning) {
                        return;
                    }
                    // 安装包和应用缓存看详情，其他的切换勾选
                    if (child.isCache() || child.getPath().toLowerCase(Locale.US).endsWith(".apk")) {
                        // The .apk test uses Locale.US lowercasing, so a name ending in ".APK"
                        // also opens the detail view instead of toggling.
                        showDetail(group, child);
                    } else {
                        child.setSelected(!child.isSelected());
                        adapter.notifyDataSetChanged();
                        updateButton();
                    }
                }

                @Override
                public void onItemViewClicked(ExpandableItem group, View itemView, int position) {
                }
            };

    public final void showDetail(ExpandableItem group, CleanChildItem child) {
        // child.isCache picks which variant of the detail dialog is shown.
        CleanDetailDialog dialog = new CleanDetailDialog(this, child.isCache(), child);
        dialog.setCallback(new CleanDetailDialog.CleanDetailCallback() {
            @Override
            public void onInstall() {
                // 通过本应用的 FileProvider 交给系统安装器
                Uri uri = FileProvider.getUriForFile(JunkCleanActivity.this, getPackageName() + ".fileprovider",
                        new File(child.getPath()));
                // A FileProvider content URI plus a read grant lets the installer read the package
                // without direct file access.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
            }

            @Override
            public void onClean() {
                // 只清理这一项，留在本页
                scanner.clean(Collections.singletonList(child), () -> {
                    // Updates this page's copied list and drops a group once its last child has
                    // been cleaned.
                    group.getChildren().remove(child);
                    if (group.getChildren().isEmpty()) {
                        groups.remove(group);
                    }
                    adapter.notifyDataSetChanged();
                    // The total is read again from the scanner after the single-item clean.
                    showSize(scanner.getTotalSize());
                    updateButton();
                });
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // 扫描中，或扫完还没清理时，先确认是否退出
        boolean scanning = !adapter.selectMode;
        // Back leaves at once while cleaning, or when the scan is done and nothing is selected.
        // Otherwise the confirm dialog is shown, and it is told whether the scan is still running.
        if (cleaning || (!scanning && getSelectedItems().isEmpty())) {
            super.onBackPressed();
            return;
        }
        CleanDetentionDialog dialog = new CleanDetentionDialog(this, scanning);
        dialog.setCallback(new CleanDetentionDialog.CleanDetentionCallback() {
            @Override
            public void onQuit() {
                finish();
            }

            @Override
            public void onScanCancel() {
            }

            @Override
            public void onCleanCancel() {
                // This option starts a clean of the current selection instead of leaving.
                clean(getSelectedItems());
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        if (scanner != null) {
            // scanner is null if initData never ran. Removing the listener stops scan callbacks
            // from reaching this destroyed page.
            scanner.removeListener(this);
        }
        super.onDestroy();
    }
}
