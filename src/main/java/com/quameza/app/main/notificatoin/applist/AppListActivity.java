/*
 * Shows installed apps in a list and lets the user tick which ones have their notifications
 * intercepted. initData registers a listener on the shared NotificationCleaner and then asks it to
 * load the apps. The listener's callbacks drive the progress bar and swap in the adapter's list.
 * Each row click flips the app's selected flag and tells the cleaner to include or exclude that
 * app. onDestroy unregisters the listener, so it relies on initData having set cleaner.
 */
package com.quameza.app.main.notificatoin.applist;

import app.core.AppContextHolder;
import app.core.NotificationCleaner;
import app.core.NotificationListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.AppInfo;
import com.quameza.app.main.base.BaseActivity;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择要拦截通知的应用：列出桌面应用（带名称首字母），勾选的应用之后发的通知会被拦截保存。
 */
public class AppListActivity extends BaseActivity {
    public NotificationCleaner cleaner;
    public ProgressBar progressBar;
    /**
     * Created with the field so the RecyclerView has an adapter, holding an empty list, before any
     * apps arrive.
     */
    public AppAdapter adapter = new AppAdapter();

    public NotificationListener listener = new NotificationListener() {
        @Override
        public void setAppLoading(boolean loading) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onAppsLoaded(List<AppInfo> apps) {
            // The list reference is replaced rather than copied. notifyDataSetChanged redraws
            // every row because no per-item change is known.
            adapter.apps = apps;
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_list;
    }

    @Override
    public void initData() {
        progressBar = findViewById(R.id.pb_loading);
        RecyclerView recyclerView = findViewById(R.id.rv_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        cleaner = AppContextHolder.getInstance().get(NotificationCleaner.class);
        // Registered before loadUnprotectedApps is called, so the loading and loaded callbacks
        // that the load produces reach this screen.
        cleaner.addListener(listener);
        cleaner.loadUnprotectedApps(getPackageManager());
    }

    @Override
    public void onDestroy() {
        // Stops the cleaner from calling into this activity's progress bar and adapter once the
        // activity is destroyed.
        cleaner.removeListener(listener);
        super.onDestroy();
    }

    public class AppAdapter extends RecyclerView.Adapter<AppViewHolder> {
        public List<AppInfo> apps = new ArrayList<>();

        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_app, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
            AppInfo info = apps.get(position);
            holder.iconView.setImageDrawable(info.getIcon());
            // The initial is upper-cased using the device's default locale.
            holder.initialView.setText(info.getInitial().toUpperCase());
            holder.nameView.setText(info.getAppName());
            holder.selectView.setChecked(info.isSelect());
            // 勾选即拦截该应用的通知，取消即不再拦截
            holder.itemView.setOnClickListener(v -> {
                info.setSelect(!info.isSelect());
                if (info.isSelect()) {
                    cleaner.includeApp(info);
                } else {
                    cleaner.excludeApp(info);
                }
                // Only this row's checkbox is set directly; the adapter is not notified, so the
                // row is not rebound.
                holder.selectView.setChecked(info.isSelect());
            });
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView initialView;
        public TextView nameView;
        public CheckBox selectView;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            initialView = itemView.findViewById(R.id.tv_initial);
            nameView = itemView.findViewById(R.id.tv_name);
            selectView = itemView.findViewById(R.id.cb_select);
        }
    }
}
