/*
 * Runs a WeChat scan-and-clean screen on top of a CleanManager, with the activity serving as the
 * manager's CleanView. initData wires the views, shows a placeholder scanning list, attaches the
 * activity and starts the scan. The manager then reports back through the CleanView methods.
 * showGroups swaps in the result list after a delay. Clicks on groups or children change the
 * selection, and the recomputed size relabels the action button and fills cleanSizeText. The
 * button cleans when needed, opens CourseAnimActivity with that size text and leaves the screen.
 */
package com.quameza.app.main.wechat;

import app.core.AppContextHolder;
import app.core.Analytics;
import app.core.CleanManager;
import app.core.CleanView;
import app.core.FormatUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.bean.wechat.IWeChatGroupItem;
import com.quameza.app.bean.wechat.WeChatResultChildBean;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.base.BaseAnimActivity;
import com.quameza.app.main.file.GridViewChatVoiceActivity;
import com.quameza.app.main.file.GridViewReceiveFilesActivity;
import com.quameza.app.main.file.img.FileImgDetailActivity;
import com.quameza.app.main.file.video.FileDetailActivity;
import com.quameza.app.main.view.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.quameza.app.main.wechat.adapter.WeChatAdapter;
import com.quameza.app.main.wechat.adapter.WeChatScaningAdapter;
import com.onetap.clean.guarder.R;

import java.util.List;

/**
 * 微信清理
 */

public class WeChatCleanActivity extends BaseAnimActivity implements CleanView {
    public CleanManager cleanManager;
    public WeChatAdapter resultAdapter;
    public WeChatScaningAdapter scanningAdapter;

    public LottieAnimationView lottieAnim;
    public TextView valueText;
    public TextView unitText;
    public TextView pathText;
    public RecyclerView recyclerView;
    public TextView actionButton;
    public ConstraintLayout rootLayout;
    /**
     * updateCleanSize sets this to the number followed by the unit, such as "12.5MB". It stays
     * null if updateCleanSize never ran, and is then passed to CourseAnimActivity as null.
     */
    public String cleanSizeText;

    public static void start(Context context) {
        Intent intent = new Intent(context, WeChatCleanActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_we_chat_clean;
    }

    @Override
    public int getTitleResId() {
        return R.string.wechat;
    }

    @Override
    public void initData() {
        setStatusBarColor(R.color.blueMain);
        initViews();
        setupRecycler();
        cleanManager = AppContextHolder.getInstance().getService(CleanManager.class);
        // The activity is attached before startScan, so the scan's callbacks have a view to report
        // to.
        cleanManager.attach(this);
        cleanManager.startScan();
    }

    public final void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The scanning adapter is a placeholder, later replaced by the WeChatAdapter that
        // showGroups builds.
        scanningAdapter = new WeChatScaningAdapter();
        scanningAdapter.loadItems();
        recyclerView.setAdapter(scanningAdapter);
    }

    public final void initViews() {
        lottieAnim = findViewById(R.id.view_lottie_anim);
        valueText = findViewById(R.id.tv_value);
        unitText = findViewById(R.id.tv_unit);
        pathText = findViewById(R.id.tv_path);

        recyclerView = findViewById(R.id.recycler_view);
        actionButton = findViewById(R.id.button);
        rootLayout = findViewById(R.id.cl_root);

        // The size readout starts at "0 B" until showSize or updateSizeText replaces it.
        unitText.setText("B");
        valueText.setText("0");
        actionButton.setOnClickListener(v -> {
            Analytics.logEvent("weixin", "btn_click", null);
            // Disabling the button on the first tap keeps the clean and navigation from running
            // twice.
            actionButton.setEnabled(false);
            // When the label is the literal "完成", cleaning is skipped, but the course animation
            // and exit still happen.
            if (!actionButton.getText().equals("完成")) {
                cleanManager.clean();
            }
            CourseAnimActivity.startCourseAnimWithSize(this, 6, cleanSizeText);
            onBackPressed();
        });
    }

    /**
     * Stops the manager before finishing, whether the user pressed back or the action button
     * called this.
     */
    @Override
    public void onBackPressed() {
        if (cleanManager != null) {
            cleanManager.stop();
        }
        finish();
    }


    /**
     * Installed on the result adapter in showGroups, so it only receives clicks once results are
     * shown.
     */
    public BaseExpandableRecyclerViewAdapter.ItemClickListener<IWeChatGroupItem, WeChatResultChildBean> groupListener =
            new BaseExpandableRecyclerViewAdapter.ItemClickListener<IWeChatGroupItem, WeChatResultChildBean>() {
                @Override
                public boolean onGroupLongClicked(IWeChatGroupItem weChatGroupItem, int type) {
                    return false;
                }

                @Override
                public void onGroupClicked(IWeChatGroupItem weChatGroupItem, int type) {
                    // Only type 0 acts. It flips the group's selection, copies it to all children,
                    // then redraws and recomputes the button's size.
                    if (type == 0) {
                        boolean selected = !weChatGroupItem.isSelect();
                        weChatGroupItem.setSelect(selected);
                        weChatGroupItem.changeChildStatus(selected);
                        resultAdapter.notifyDataSetChanged();
                        updateCleanSize(resultAdapter.getCleanSize());
                    }
                }

                @Override
                public boolean onInterceptGroupExpand(IWeChatGroupItem weChatGroupItem, boolean isExpand, int position) {
                    return false;
                }

                @Override
                public void onChildClicked(IWeChatGroupItem weChatGroupItem, WeChatResultChildBean weChatGroupChildItem, int childPosition) {
                    // Groups reporting isNull ignore child clicks.
                    if (weChatGroupItem.isNull()) {
                        return;
                    }
                    // Only children of the group titled "放心清理" toggle selection. Children of any
                    // other group open a file browser chosen by the child's title.
                    if (weChatGroupItem.getTitle().equals("放心清理")) {
                        weChatGroupChildItem.setSelect(!weChatGroupChildItem.isSelect());
                        weChatGroupItem.changeStatusFromChild(weChatGroupChildItem);
                        resultAdapter.notifyDataSetChanged();
                        updateCleanSize(resultAdapter.getCleanSize());
                    } else {
                        openFileCategory(weChatGroupChildItem.getTitle());
                    }
                }

                @Override
                public void onItemViewClicked(IWeChatGroupItem weChatGroupItem, View itemView, int position) {

                }
            };

    /**
     * A title that matches none of the four cases opens nothing.
     */
    public final void openFileCategory(String type) {
        switch (type) {
            case "微信小视频":
                launchActivity(FileDetailActivity.class);
                break;
            case "聊天图片":
                launchActivity(FileImgDetailActivity.class);
                break;
            case "聊天音频":
                launchActivity(GridViewChatVoiceActivity.class);
                break;
            case "接收的文件":
                launchActivity(GridViewReceiveFilesActivity.class);
                break;
        }
    }


    @Override
    public void showPath(String path) {
        // A null or empty path is ignored, so the last shown path stays.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        pathText.setText(path);
    }

    @Override
    public void showSize(String size, String unit) {
        // If size or unit is empty, the readout falls back to "0 B".
        if (valueText == null || unitText == null ||
                TextUtils.isEmpty(size) || TextUtils.isEmpty(unit)) {
            unitText.setText("B");
            valueText.setText("0");
        } else {
            unitText.setText(unit);
            valueText.setText(size);
        }
    }

    @Override
    public void showGroups(List<IWeChatGroupItem> groups) {
        if (groups == null || recyclerView == null) {
            return;
        }
        // Results replace the scanning list after 3.5 s. The same conditions are checked again
        // when the delayed task runs, and a page left meanwhile shows nothing.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (groups == null || recyclerView == null || isFinishing()) {
                    return;
                }
                // A fresh adapter is built on each call. The first two groups are expanded, so a
                // single group expands only itself.
                resultAdapter = new WeChatAdapter();
                resultAdapter.addGroups(groups);
                if (groups.size() > 0) {
                    resultAdapter.expandGroup(groups.get(0));
                }
                if (groups.size() >= 2) {
                    resultAdapter.expandGroup(groups.get(1));
                }
                resultAdapter.setClickListener(groupListener);
                recyclerView.setAdapter(resultAdapter);
                resultAdapter.getSelectedSize();
                // Re-enables the action button once results are shown.
                actionButton.setEnabled(true);
                long cleanSize = resultAdapter.getCleanSize();
                // A positive size labels the button with it. A size of zero sets the finish label
                // and leaves at once through the course animation.
                if (cleanSize > 0) {
                    updateCleanSize(cleanSize);
                } else {
                    actionButton.setText(getString(R.string.finish));
                    CourseAnimActivity.startCourseAnimWithSize(WeChatCleanActivity.this, 6, cleanSizeText);
                    onBackPressed();
                }
            }
        }, 3500);
    }

    @Override
    public void startCountdown() {
        if (lottieAnim == null || scanningAdapter == null || actionButton == null || pathText == null) {
            return;
        }
        // Posts three tasks at 1000, 2000 and 3000 ms, which call markScanned with 2, 1 and 0 in
        // that order.
        for (int i = 1; i < 4; i++) {
            final int step = i;
            lottieAnim.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanningAdapter.markScanned(3 - step);
                }
            }, 1000 * i);
        }
    }

    /**
     * Shows the adapter's selected size rather than its clean size. splitSize returns the number
     * at index 0 and the unit at index 1.
     */
    @Override
    public void updateSizeText() {
        if (resultAdapter == null) {
            return;
        }
        String[] split = FormatUtils.splitSize(resultAdapter.getSelectedSize());
        unitText.setText(split[1]);
        valueText.setText(split[0]);
    }

    @Override
    public void stopAnimation() {
        if (lottieAnim == null) {
            return;
        }
        lottieAnim.playAnimation();
    }

    @Override
    public void finishAnimation() {
        // After 3.5 s, replays the animation at one-fifth speed, runs animateView on the root and
        // hides the path text. A page whose views are gone is skipped.
        rootLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lottieAnim == null || rootLayout == null || pathText == null) {
                    return;
                }
                lottieAnim.setSpeed(0.2f);
                lottieAnim.playAnimation();
                animateView(rootLayout, lottieAnim, true);
                pathText.setVisibility(View.GONE);
            }
        }, 3500);
    }

    /**
     * For example, if splitSize returns {"12.5", "MB"}, the button shows the clean string followed
     * by "12.5MB", and cleanSizeText becomes "12.5MB". A number of zero or less gets the finish
     * label instead. If split[0] is not numeric, parseDouble throws NumberFormatException.
     */
    public final void updateCleanSize(long size) {
        String[] split = FormatUtils.splitSize(size);
        if (Double.parseDouble(split[0]) <= 0) {
            actionButton.setText(getString(R.string.finish));
        } else {
            actionButton.setText(getText(R.string.clean) + split[0] + split[1]);
        }
        cleanSizeText = split[0] + split[1];
    }

    /**
     * Returns the activity itself as the Context the CleanView interface asks for.
     */
    @Override
    public Context getContext() {
        return this;
    }

}
