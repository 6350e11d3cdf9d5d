package com.quameza.app.main.boost;

import app.core.Analytics;
import app.core.AnimationController;
import app.core.AppContextHolder;
import app.core.AppItem;
import app.core.FormatUtils;
import app.core.JsonUtil;
import app.core.ListContentView;
import app.core.OverlayPermission;
import app.core.PermissionChecker;
import app.core.ProcessInfo;
import app.core.ProcessListener;
import app.core.ProcessManager;
import app.core.ProcessQuery;
import app.core.ScanListener;
import app.core.ScanManager;
import app.core.SelectionCallback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.base.BaseAnimActivity;
import com.quameza.app.main.base.adapter.BaseRecyclerViewAdapter;
import com.quameza.app.main.base.adapter.BaseViewHolder;
import com.quameza.app.main.result.CompletePageActivity;
import com.quameza.app.main.view.AlignTopTextView;
import com.quameza.app.main.widget.GuidanceDialog;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * After the scan, this screen requires accessibility and overlay permission. It then shows a
 * floating window over the selected apps. Below Android O it also hands their package names to the
 * ProcessManager.
 */
public class DeepBoostActivity
        extends BaseAnimActivity
        implements ScanListener {

    /**
     * Extras written by start() and read back in onNewIntent.
     */
    private static final String KEY_FROM_FLOAT = "from_float_window";
    private static final String KEY_SKIP_TO_COMPLETE = "skip_to_complete";

    public TextView tvValue;
    public AlignTopTextView tvSymbolPercent;
    public RecyclerView recyclerView;
    public TextView button;
    public LottieAnimationView mLottieAnimationView;

    public ConstraintLayout clRoot;
    public FrameLayout flItemContainer;

    public DeepBoostAdapter adapter;
    public TextView tvCount;
    public ImageView ivCheckBox;
    public long totalSize = 0;
    public ScanManager scanManager;

    public ProcessListener processListener;
    public ProcessManager processManager;
    public ProcessQuery packageQuery;
    public AnimationController animationController;

    /**
     * The items to act on. It is kept in step with the row checkboxes and with the scan's add and
     * remove callbacks, and it is passed to the floating window.
     */
    public List<AppItem> selectedItems = new ArrayList<>();
    /**
     * True while the floating window is up. Back presses are ignored until onNewIntent arrives
     * with from_float_window and clears it.
     */
    public boolean waitingForFloatWindow = false;

    /**
     * Always marks the intent as coming from the floating window. overridePendingTransition(0, 0)
     * suppresses the transition animation.
     */
    public static void start(Activity activity, boolean skipToComplete) {
        Intent intent = new Intent(activity, DeepBoostActivity.class);
        intent.putExtra(KEY_FROM_FLOAT, true);
        intent.putExtra(KEY_SKIP_TO_COMPLETE, skipToComplete);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public int getTitleRes() {
        return R.string.deep_boost_text;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_boost;
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBarColor(R.color.blueMain);
        tvSymbolPercent.setAlignTextTop(R.id.tv_value);

        packageQuery = AppContextHolder.getFactory().createInstance(ProcessQuery.class);
        processManager = AppContextHolder.getFactory().createInstance(ProcessManager.class);
        processListener = new ProcessListener() {

            // Makes the finish handling run only once, so the listener is removed and the manager
            // released a single time even if onFinished repeats.
            public boolean done = false;

            @Override
            public void onFinished(boolean hasStarted) {
                if (done) {
                    return;
                }
                done = true;
                processManager.removeListener(processListener);
                processManager.release();
            }

            @Override
            public void onProgress(ProcessInfo info, int pkgIndexInProcess) {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onCancelled() {
            }
        };
        processManager.addListener(processListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeepBoostAdapter();
        adapter.selectAll(true);

        // Header
        View view = getLayoutInflater().inflate(R.layout.header_boost, recyclerView, false);
        tvCount = view.findViewById(R.id.tv_count);
        ivCheckBox = view.findViewById(R.id.iv_check_box);
        ivCheckBox.setSelected(true);
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(view);
        adapter.setSelectionCallback(new SelectionCallback() {
            @Override
            public void onNotAllSelected() {
                getCheckBox(DeepBoostActivity.this).setSelected(false);
            }

            @Override
            public void onAllSelected() {
                getCheckBox(DeepBoostActivity.this).setSelected(true);
            }
        });
        ivCheckBox.setOnClickListener(v -> {
            boolean allSelected = ivCheckBox.isSelected();
            adapter.selectAll(!allSelected);
            ivCheckBox.setSelected(!allSelected);
            // selectedItems follows the header too, so the float window gets what the rows show.
            selectedItems.clear();
            if (!allSelected) selectedItems.addAll(adapter.getData());
            adapter.notifyDataSetChanged();
            updateTotalSize();
        });

        OverlayPermission.init(this);
        // The button stays disabled until updateHeader or onScanFinished sees a nonzero total.
        button.setEnabled(false);
        // The checks run in order. Accessibility and its service come first. Overlay permission
        // comes next, and only on Marshmallow and above. Each failure shows its own guidance
        // dialog, logs its status and stops the click.
        button.setOnClickListener(v -> {
            JSONObject jsonObject = new JSONObject();
            if (!PermissionChecker.isAccessibilityEnabled(this) || !PermissionChecker.isServiceRunning(this)) {
                GuidanceDialog.showDialog(this, 1);
                JsonUtil.put(jsonObject, "status",
                        "dialog_accessibility");
                Analytics.log("optimize",
                        "button_click",
                        jsonObject);
                return;
            }
            // 悬浮窗没有开启，提示开启弹窗
            if (!OverlayPermission.canDrawOverlays(this)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                GuidanceDialog.showDialog(this, 2);
                JsonUtil.put(jsonObject, "status",
                        "dialog_float");
                Analytics.log("optimize",
                        "button_click",
                        jsonObject);
                return;
            }
            if ((!OverlayPermission.canDrawOverlays(this)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    || !PermissionChecker.isAccessibilityEnabled(this)
                    || !PermissionChecker.isServiceRunning(this)) {
                return;
            }
            JsonUtil.put(jsonObject, "status",
                    "boost");
            Analytics.log("optimize",
                    "button_click",
                    jsonObject);
            // With nothing selected, the user goes straight to the complete page and this screen
            // closes.
            if (selectedItems == null || selectedItems.size() == 0) {
                CompletePageActivity.start(this, 5);
                finish();
                return;
            }
            ListContentView listContentView = AppContextHolder.getFactory()
                    .createInstance(ListContentView.class);
            // 启动悬浮窗
            listContentView.attachToActivity(this,
                    R.layout.layout_float_window,
                    selectedItems);
            // Set before the package work starts, so back is blocked while the floating window is
            // shown.
            waitingForFloatWindow = true;
            updateAppPackages();
        });
        scanManager = AppContextHolder.getFactory()
                .createInstance(ScanManager.class);
        scanManager.addListener(this);

        updateHeader();
        scanManager.startScan();
        mLottieAnimationView.playAnimation();
    }

    @Override
    public long getTotalSize() {
        return totalSize;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return is logged only when the permission is actually granted on coming back.
        if (requestCode == 273 &&
                PermissionChecker.isAccessibilityEnabled(this) && PermissionChecker.isServiceRunning(this)) {
            Analytics.log("optimize",
                    "accessibility", null);
        } else if (requestCode == 274 &&
                OverlayPermission.canDrawOverlays(this)) {
            Analytics.log("optimize",
                    "float", null);
        }
    }

    @Override
    public void onBackPressed() {
        // While the floating window is pending, back does nothing. Otherwise normal back handling
        // runs first, then the manager is released.
        if (!waitingForFloatWindow) {
            super.onBackPressed();
            if (processManager != null) {
                processManager.release();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (scanManager != null) {
            scanManager.removeListener(this);
        }
        // The app-wide ProcessManager would otherwise keep this screen after a visit that never ran.
        if (processManager != null) processManager.removeListener(processListener);
        if (mLottieAnimationView != null && mLottieAnimationView.isAnimating()) {
            mLottieAnimationView.cancelAnimation();
        }
        if (animationController != null) {
            animationController.stop();
        }
        super.onDestroy();
    }

    /**
     * Does nothing on Android O and above, or when the service or accessibility is off. Package
     * names are collected in selectedItems order.
     */
    public final void updateAppPackages() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }
        if (!PermissionChecker.isServiceRunning(AppContextHolder.getContext())
                || !PermissionChecker.isAccessibilityEnabled(AppContextHolder.getContext())) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            list.add(selectedItems.get(i).getPackageName());
        }
        processManager.execute(
                packageQuery.getConfig(4096),
                packageQuery.createTasks(4096,
                        list, this));
    }

    public final void updateHeader() {
        tvCount.setText(String.valueOf(adapter.getDataCount()));
        updateValueView();
        button.setEnabled(getTotalSize() > 0);
    }

    public final void updateTotalSize() {
        List<AppItem> list = adapter.getData();
        if (list == null) return;
        long totalSize = 0;
        for (AppItem appItem : list) {
            if (appItem == null || !appItem.isSelected()) continue;
            totalSize += appItem.getSize(this);
        }
        this.totalSize = totalSize;
        updateHeader();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this intent's extras instead of the one that launched
        // the activity.
        setIntent(intent);
        if (getIntent() != null) {
            boolean skipToComplete = getIntent()
                    .getBooleanExtra(KEY_SKIP_TO_COMPLETE, false);
            // skip_to_complete opens the course animation and finishes. The from_float_window
            // check below still runs afterwards.
            if (skipToComplete) {
                CourseAnimActivity.startCourseAnim(this,
                        5);
                finish();
            }
            boolean isFromFloatWindow = getIntent()
                    .getBooleanExtra(KEY_FROM_FLOAT, false);
            // Coming back from the floating window releases it and re-enables back.
            if (isFromFloatWindow) {
                // 从悬浮窗返回时关闭悬浮窗
                AppContextHolder.getFactory()
                        .createInstance(ListContentView.class).release();
                waitingForFloatWindow = false;
            }
        }
    }

    @Override
    public void onItemAdded(AppItem item) {
        // Scanned items count as selected at once, matching the selectAll(true) done on the
        // adapter.
        selectedItems.add(item);
        adapter.addData(0, item);
        totalSize += item.getSize(this);
        updateHeader();
    }

    @Override
    public void onItemRemoved(AppItem item) {
        // The item is dropped from both lists, and totalSize is recomputed without it.
        selectedItems.remove(item);
        adapter.removeData(item);
        updateTotalSize();
    }

    @Override
    public void onSizeUpdate(long size) {
        super.onSizeUpdate(size);
        String[] formattedSize = FormatUtils.formatSize(size);
        tvValue.setText(formattedSize[0]);
        tvSymbolPercent.setText(formattedSize[1]);
    }

    @Override
    public void onScanFinished() {
        Analytics.log("optimize", "search", null);
        mLottieAnimationView.setSpeed(0.2f);
        mLottieAnimationView.playAnimation();
        // Unlike BoostActivity, no click handler is set here. The one from initView applies, and
        // the button enables only when totalSize is above zero.
        playResultAnim(clRoot, mLottieAnimationView, true);
        button.setText(R.string.text_boost);
        button.setEnabled(totalSize > 0);
    }

    @Override
    public void onScanStarted() {
    }

    public class DeepBoostAdapter extends BaseRecyclerViewAdapter<AppItem> {
        @Override
        public void bindItem(BaseViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            DeepBoostActivity context = DeepBoostActivity.this;
            AppItem item = getItem(position);
            viewHolder.ivAppIcon.setImageDrawable(item.getIcon());
            viewHolder.tvAppName.setText(item.getAppName(context));
            String[] appSize = FormatUtils.formatSize(item.getSize(context));
            String size = appSize[0] + appSize[1];
            viewHolder.tvSize.setText(size);
            if (item.isSelected()) {
                viewHolder.tvSize.setTextColor(Color.parseColor("#24AAFF"));
            } else {
                viewHolder.tvSize.setTextColor(Color.parseColor("#BABABA"));
            }
            viewHolder.ivCheckBox.setSelected(item.isSelected());
            // selectedItems follows the flipped flag: a selected item is added and an unselected
            // one removed. The total is recomputed from the adapter data first.
            viewHolder.ivCheckBox.setOnClickListener(v -> {
                item.setSelected(!item.isSelected());
                refreshSelection(DeepBoostActivity.this);
                if (item.isSelected()) {
                    getSelectedItems(DeepBoostActivity.this).add(item);
                } else {
                    getSelectedItems(DeepBoostActivity.this).remove(item);
                }
                notifyItemChanged(viewHolder.getAdapterPosition());
                checkSelectionState();
            });
            if (position == getDataCount() - 1)
                viewHolder.mViewSpace.setVisibility(View.VISIBLE);
            else
                viewHolder.mViewSpace.setVisibility(View.GONE);
        }

        @Override
        public BaseViewHolder createViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_boost;
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        public ImageView ivAppIcon;
        public TextView tvAppName;
        public TextView tvSize;
        public ImageView ivCheckBox;
        public View mViewSpace;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static ImageView getCheckBox(DeepBoostActivity activity) {
        return activity.ivCheckBox;
    }

    public static void refreshSelection(DeepBoostActivity activity) {
        activity.updateTotalSize();
    }

    /**
     * Returns the live list, not a copy. Callers add and remove on it directly.
     */
    public static List<AppItem> getSelectedItems(DeepBoostActivity activity) {
        return activity.selectedItems;
    }

    public static ProcessManager getProcessManager(DeepBoostActivity activity) {
        return activity.processManager;
    }

    public static ProcessListener getProcessListener(DeepBoostActivity activity) {
        return activity.processListener;
    }
}
