/*
 * An overlay view that ProcessManager drives: attachToActivity inflates the layout, adds the view
 * to the window manager over other apps, and starts stopping the chosen apps' processes with this
 * view as the listener. Progress callbacks update the icon, name and counter, and finishing or
 * cancelling reopens DeepBoostActivity. release detaches the manager and removes the window;
 * attachToActivity calls it first, so a second attach replaces the first one.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.onetap.clean.guarder.R;
import com.quameza.app.main.boost.DeepBoostActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 深度加速时盖在屏幕上的悬浮窗：交给 ProcessManager 逐个强行停止选中的应用，
 * 并显示当前应用和进度。全部完成后带 skip_to_complete=true 回到 DeepBoostActivity，
 * 取消时带 false 回去；由它调用 release 收起悬浮窗。全应用只有一个实例。
 */
public class ListContentView extends FrameLayout implements ProcessListener {
    private static final int FLAGS = 4096;

    private Activity activity;
    private List<AppItem> items = new ArrayList<>();
    private ProcessManager processManager;
    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvProgress;

    public ListContentView(Context context) {
        // Built on the application context, so the overlay does not hold the activity through its
        // context; the activity is kept in its own field and cleared by release.
        super(context.getApplicationContext());
    }

    public void attachToActivity(Activity activity, int layoutRes, List<AppItem> items) {
        release();
        this.activity = activity;
        // Copied so later changes to the caller's list can't shift the index-based icon lookup in
        // onProgress.
        this.items = new ArrayList<>(items);
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
        ivIcon = findViewById(R.id.iv_app_icon);
        tvName = findViewById(R.id.tv_app_name);
        tvProgress = findViewById(R.id.tv_count);
        // The click reads processManager when tapped, after it has been assigned further down.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> processManager.cancel());

        // The overlay type on Android O and later, TYPE_PHONE before; either needs the
        // draw-over-other-apps permission, or addView throws.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        windowManager().addView(this, lp);

        // A fresh manager per attach, with this view added as listener before execute so the
        // earliest callbacks are not missed.
        processManager = AppContextHolder.getFactory().createInstance(ProcessManager.class);
        processManager.addListener(this);
        ProcessQuery query = AppContextHolder.getFactory().createInstance(ProcessQuery.class);
        List<String> packages = new ArrayList<>();
        // Package order follows the order of items, which onProgress relies on to pick the icon by
        // index.
        for (AppItem item : this.items) packages.add(item.getPackageName());
        processManager.execute(query.getConfig(FLAGS), query.createTasks(FLAGS, packages, getContext()));
    }

    /**
     * 收起悬浮窗并停止未完成的任务；没有显示时什么也不做。
     */
    public void release() {
        if (processManager != null) {
            // The listener is removed before the manager is released, so no callback reaches this
            // view after it is torn down.
            processManager.removeListener(this);
            processManager.release();
            processManager = null;
        }
        // getParent is non-null only while the view is added to the window manager, so a repeated
        // release does not try to remove a view that isn't attached.
        if (getParent() != null) {
            windowManager().removeViewImmediate(this);
        }
        // Clearing activity makes any late onFinished or onCancelled do nothing.
        activity = null;
    }

    private WindowManager windowManager() {
        return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onProgress(ProcessInfo info, int pkgIndexInProcess) {
        tvName.setText(info.getAppName());
        // An index beyond the list keeps the previous icon; the counter is 1-based, so index 2 of
        // 5 items shows "3/5".
        if (pkgIndexInProcess < items.size()) {
            ivIcon.setImageDrawable(items.get(pkgIndexInProcess).getIcon());
        }
        tvProgress.setText((pkgIndexInProcess + 1) + "/" + items.size());
    }

    @Override
    public void onFinished(boolean hasStarted) {
        // Does not remove the overlay itself; the view stays on screen until release is called.
        if (activity != null) DeepBoostActivity.start(activity, true);
    }

    @Override
    public void onCancelled() {
        if (activity != null) DeepBoostActivity.start(activity, false);
    }
}
