/*
 * Shows the guide screen: every app from AppLockManager under a header image, selectable through
 * AppLockGuidAdapter, with the locked count on the action button. The generated binding wires the
 * button to onViewClicked. That method logs a stat, opens the pattern screen in status 1 to set a
 * password, and closes the guide.
 */
package com.quameza.app.main.lock;

import app.core.AppContextHolder;
import app.core.AppLockItem;
import app.core.AppLockManager;
import app.core.AppLockStats;
import app.core.DensityUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.main.base.BaseActivity;
import com.onetap.clean.guarder.R;

import java.util.List;
import java.util.Locale;

public class AppLockGuideActivity extends BaseActivity {
    public RecyclerView rvList;
    public TextView btAction;
    public AppLockManager lockManager;

    public static void start(Context context) {
        // A null context is ignored instead of throwing.
        if (context == null) return;
        Intent intent = new Intent(context, AppLockGuideActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_applock_guide;
    }

    @Override
    public void initData() {
        lockManager = AppContextHolder.getInstance().getManager(AppLockManager.class);

        AppLockGuidAdapter adapter = new AppLockGuidAdapter();
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The header is built in code with 20dp top and 17dp bottom padding converted to pixels
        // and a centred icon over a background; the adapter places it ahead of the app rows.
        ImageView headerView = new ImageView(this);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.setPadding(0, DensityUtils.dp2px(this, 20.0F),
                0, DensityUtils.dp2px(this, 17.0F));
        headerView.setImageResource(R.drawable.icon_app_lock_guide);
        headerView.setScaleType(ImageView.ScaleType.CENTER);
        headerView.setBackgroundResource(R.drawable.bg_app_lock);
        adapter.addHeaderView(headerView);

        // The adapter works on the manager's list itself, and row taps change these items'
        // selected flags in place.
        List<AppLockItem> source = lockManager.getAllApps();
        adapter.setData(source);
        adapter.notifyDataSetChanged();
        // Each row tap recounts, so the label follows adds and removes at once.
        adapter.setOnItemClickListener((position, view) -> {
            updateActionText();
        });
        updateActionText();
    }

    private void updateActionText() {
        // The count comes from the manager's locked set, not the adapter; with three locked apps
        // the label ends in (3), and Locale.CHINA fixes how the number is formatted.
        btAction.setText(String.format(Locale.CHINA, "开启保护(%d)", lockManager.getLockedApps().size()));
    }

    public void onViewClicked() {
        AppLockStats.onGuideStart();
        // Status 1 opens the pattern screen in password-setting mode; finishing keeps the guide
        // out of the back stack.
        AppLockActivity.start(this, 1);
        finish();
    }
}
