/*
 * Builds the list on this screen from PackageManager every time the activity resumes. initView
 * must run first, because loadApps uses the adapter and tvEmpty that it creates. loadApps filters
 * and measures the installed applications, gives the list to AppAdapter and shows or hides the
 * empty view. Each row's action button calls uninstall, which only sends a system ACTION_DELETE
 * intent. The list is refreshed by the next onResume.
 */
package com.quameza.app.main.appmanager;

import app.core.AppItem;
import app.core.FormatUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.base.adapter.BaseRecyclerViewAdapter;
import com.quameza.app.main.base.adapter.BaseViewHolder;
import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用管理：列出用户安装的应用（图标、名称、安装包大小），点“卸载”交给系统卸载；
 * 每次回到这个页面都重新读取列表，卸载掉的应用随之消失。
 */
public class UninstallAppActivity extends BaseActivity {
    public MyToolbar toolbar;
    public RecyclerView recyclerView;
    public TextView tvEmpty;
    public AppAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UninstallAppActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_uninstall_app;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.blueMain);
        toolbar = findViewById(R.id.tool_bar);
        recyclerView = findViewById(R.id.recycler_view);
        tvEmpty = findViewById(R.id.tv_empty);
        toolbar.setTitle(getString(R.string.app_manager_text));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in initView is what refreshes the list after an uninstall.
        // The system uninstall screen pauses this activity and resumes it when it closes.
        loadApps();
    }

    public final void loadApps() {
        PackageManager pm = getPackageManager();
        List<AppItem> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // System apps are skipped, and so are updated system apps, because they keep
            // FLAG_SYSTEM. This app is skipped too, so it never offers to remove itself.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.packageName.equals(getPackageName())) {
                continue;
            }
            // The size is only the length of the base APK file at sourceDir, not data or cache. A
            // null path gives 0.
            long size = info.sourceDir == null ? 0 : new File(info.sourceDir).length();
            apps.add(new AppItem(info.packageName, info.loadIcon(pm), String.valueOf(info.loadLabel(pm)), size));
        }
        // setData only swaps the list reference, so the explicit notifyDataSetChanged is needed
        // for the rows to redraw.
        adapter.setData(apps);
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void uninstall(AppItem item) {
        // The system shows its own confirmation. Nothing waits for a result; the removal shows up
        // through the reload in onResume.
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + item.getPackageName())));
    }

    public class AppAdapter extends BaseRecyclerViewAdapter<AppItem> {
        @Override
        public void bindItem(BaseViewHolder holder, int position) {
            AppItem item = getItem(position);
            View view = holder.itemView;
            ((ImageView) view.findViewById(R.id.iv_app_icon)).setImageDrawable(item.getIcon());
            ((TextView) view.findViewById(R.id.tv_app_name)).setText(item.getAppName(view.getContext()));
            String[] size = FormatUtils.formatSize(item.getSize(view.getContext()));
            ((TextView) view.findViewById(R.id.tv_size)).setText(size[0] + size[1]);
            // The listener is replaced on every bind, so a recycled row uninstalls the app it
            // currently shows rather than the one it was first bound to.
            view.findViewById(R.id.tv_action).setOnClickListener(v -> uninstall(item));
        }

        @Override
        public BaseViewHolder createViewHolder(View view) {
            return new BaseViewHolder(view);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_uninstall_app;
        }
    }
}
