/*
 * Lists all apps with a per-row lock toggle, backed by AppLockManager. initData shows a one-time
 * hint toast and creates the permission dialog. It also wires the toolbar to the pattern screen
 * and fills lockedApps from getAllApps. A listener registered on the manager reloads that list
 * whenever the manager reports a change, and onDestroy removes it. Each onStart checks usage
 * access and overlay permission: with both it starts the manager's monitor, otherwise it shows the
 * guide dialog. The three static starters differ in their flags and in whether a PendingIntent is
 * also sent.
 */
package com.quameza.app.main.lock;

import app.core.ActivityLauncher;
import app.core.AppContextHolder;
import app.core.AppIconProvider;
import app.core.AppLockItem;
import app.core.AppLockListener;
import app.core.AppLockManager;
import app.core.AppLockStats;
import app.core.PermissionUtils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

public class AppLockListActivity extends BaseActivity {

    public MyToolbar mMyToolbar;
    public RecyclerView mViewRecycler;

    public AppLockManager lockManager;
    /**
     * Holds every item from getAllApps, and each item's selected flag marks the locked ones; it is
     * cleared and refilled in place so the adapter keeps reading the same list.
     */
    public List<AppLockItem> lockedApps = new ArrayList<>();
    /**
     * Created in initData; onStart uses it, so it must exist before the first onStart.
     */
    public GuideUseageDialog usageDialog;

    /**
     * 启动activity的函数方法
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AppLockListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 设置密码后，启动activity
     */
    public static void startWithFlags(Context context) {
        Intent intent = new Intent(context, AppLockListActivity.class);
        // setFlags replaces any earlier flags, which is why NEW_TASK is added afterwards; used
        // after a password is set, so a list screen already in the task is reused.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 通过PendingIntent启动activity
     */
    public static void startViaPendingIntent(Context context) {
        if (context == null) return;
        Intent startIntent = new Intent(context, AppLockListActivity.class);
        // The PendingIntent and the direct start below both deliver this intent; CLEAR_TOP with
        // SINGLE_TOP lets them reuse one list screen instead of stacking copies.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            // Request code 2 with FLAG_UPDATE_CURRENT makes repeat calls refresh one PendingIntent
            // instead of creating another, and FLAG_IMMUTABLE stops the receiver from changing the
            // intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 2, startIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
        ActivityLauncher.startActivity(context, startIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_lock_list;
    }

    @Override
    public void initData() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The flag defaults to true and is written false right after, so the toast shows once
        // until the preference is cleared.
        boolean isFirstOpenPage = sharedPreferences.getBoolean("IS_FIRST_OPEN_LOCK_LIST_PAGE", true);
        if (isFirstOpenPage) {
            // The toast is wrapped so a failure to show it does not stop the rest of initData.
            try {
                Toast.makeText(this, getString(R.string.app_lock_list_toast_hint), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }

            sharedPreferences.edit().putBoolean("IS_FIRST_OPEN_LOCK_LIST_PAGE", false).apply();
        }
        usageDialog = new GuideUseageDialog(this);
        // The toolbar's right action opens the pattern screen in status 1 to set a new password.
        mMyToolbar.setOnRightClickListener(v -> AppLockActivity.start(AppLockListActivity.this, 1));

        mViewRecycler.setLayoutManager(new LinearLayoutManager(this));
        AppAdapter appAdapter = new AppAdapter();
        mViewRecycler.setAdapter(appAdapter);

        lockManager = AppContextHolder.getInstance().getManager(AppLockManager.class);
        //监听解锁的应用变化
        lockListener = new AppLockListener() {
            @Override
            public void onAppListChanged() {
                if (lockedApps != null && lockManager != null) {
                    lockedApps.clear();
                    lockedApps.addAll(lockManager.getAllApps());
                    appAdapter.notifyDataSetChanged();
                }
            }
        };
        lockManager.addListener(lockListener);
        // lockedApps starts empty, so this initial fill adds each app once.
        lockedApps.addAll(lockManager.getAllApps());
        appAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Unregistering keeps the manager from holding this destroyed activity through the
        // listener.
        if (lockManager != null) {
            lockManager.removeListener(lockListener);
        }

        super.onDestroy();
    }

    public AppLockListener lockListener;

    @Override
    public void onStart() {
        super.onStart();
        // Checked every time the screen becomes visible, so returning from system settings with
        // both permissions granted dismisses the dialog and starts the monitor; startMonitor can
        // therefore run on each onStart.
        boolean acquired = PermissionUtils.hasUsageAccess(this)
                && PermissionUtils.hasOverlayPermission(this);
        if (acquired) {
            usageDialog.dismiss();
            lockManager.startMonitor();
        } else {
            // Each time the dialog is shown, a stats event is also logged.
            usageDialog.show(true, false);
            AppLockStats.onPermissionDialogShow();
        }
    }

    /**
     * app数据显示的适配器
     */
    public class AppAdapter extends RecyclerView.Adapter<AppViewHolder> {
        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app_lock, viewGroup, false);
            return new AppViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull AppViewHolder appViewHolder, int position) {
            // A null entry is skipped without binding.
            AppLockItem item = lockedApps.get(position);
            if (item == null) {
                return;
            }
            appViewHolder.selectView.setSelected(item.isSelected());
            appViewHolder.titleView.setText(item.getAppName());

            Drawable drawable = AppIconProvider.getIcon(appViewHolder.itemView.getContext(), item.getPackageName());
            if (drawable != null) {
                appViewHolder.iconView.setImageDrawable(drawable);
            }

            // Works like the guide row: the item's flag, the row image and the manager's lock set
            // change together. The toast then fills the app's name into a resource format string,
            // for example app_lock_list_toast_lock for a newly locked app.
            appViewHolder.itemView.setOnClickListener(v -> {
                if (lockManager == null) {
                    return;
                }

                if (item.isSelected()) {
                    // 应用上锁了，解锁
                    item.setSelected(false);
                    appViewHolder.selectView.setSelected(false);
                    // 将该应用移出上锁列表
                    lockManager.removeLockApp(item);
                    try {
                        Toast.makeText(appViewHolder.itemView.getContext(), String.format(getString(R.string.app_lock_list_toast_unlock), item.getAppName()), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                } else {
                    //没有上锁，加锁
                    item.setSelected(true);
                    appViewHolder.selectView.setSelected(true);
                    //将该应用添加到 去上锁 列表中
                    lockManager.addLockApp(item);
                    try {
                        Toast.makeText(appViewHolder.itemView.getContext(), String.format(getString(R.string.app_lock_list_toast_lock), item.getAppName()), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return lockedApps == null ? 0 : lockedApps.size();
        }

    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public ImageView selectView;
        public TextView titleView;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            // Plain findViewById lookups; this holder has no ButterKnife binding.
            iconView = itemView.findViewById(R.id.iv_item_icon);
            selectView = itemView.findViewById(R.id.iv_item_select);
            titleView = itemView.findViewById(R.id.tv_item_title);
        }
    }
}
