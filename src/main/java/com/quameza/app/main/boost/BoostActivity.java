package com.quameza.app.main.boost;

import app.core.Analytics;
import app.core.AppContextHolder;
import app.core.AppItem;
import app.core.FeatureSwitch;
import app.core.FormatUtils;
import app.core.ScanListener;
import app.core.ScanManager;
import app.core.SelectionCallback;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.base.BaseAnimActivity;
import com.quameza.app.main.base.adapter.BaseRecyclerViewAdapter;
import com.quameza.app.main.base.adapter.BaseViewHolder;
import com.quameza.app.main.view.AlignTopTextView;
import com.onetap.clean.guarder.R;

import java.util.List;

/**
 * Lists the apps found by the scan, lets the user pick them, and shows the combined size of the
 * picked ones. It is also the ScanListener for its own ScanManager.
 */
public class BoostActivity extends BaseAnimActivity implements ScanListener {
    public TextView tvValue;
    public AlignTopTextView tvSymbolPercent;
    public RecyclerView recyclerView;
    public TextView button;
    public LottieAnimationView mLottieAnimationView;

    public FrameLayout flItemContainer;
    public ConstraintLayout clRoot;

    public TextView tvCount;
    public ImageView ivCheckBox;
    public BoostAdapter adapter;
    public ScanManager scanManager;

    /**
     * Sum of getSize over the selected items. updateTotalSize recomputes it from scratch and
     * onItemAdded adds to it. The button is enabled only while it is above zero.
     */
    public long totalSize = 0;

    @Override
    public int getTitleRes() {
        return R.string.boost_text;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_boost;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.blueMain);
        tvSymbolPercent.setAlignTextTop(R.id.tv_value);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BoostAdapter();

        // Header
        View view = getLayoutInflater().inflate(R.layout.header_boost, recyclerView, false);
        tvCount = view.findViewById(R.id.tv_count);
        ivCheckBox = view.findViewById(R.id.iv_check_box);
        ivCheckBox.setSelected(true);

        // Change animations are turned off so a row does not cross-fade when a checkbox tap calls
        // notifyItemChanged on it.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.setAdapter(adapter);
        // Every row starts selected, which matches the header checkbox set selected above.
        adapter.selectAll(true);
        adapter.addHeaderView(view);
        adapter.setSelectionCallback(new SelectionCallback() {
            @Override
            public void onNotAllSelected() {
                getCheckBox(BoostActivity.this).setSelected(false);
            }

            @Override
            public void onAllSelected() {
                getCheckBox(BoostActivity.this).setSelected(true);
            }
        });
        // The header checkbox flips every row at once. notifyDataSetChanged is needed because each
        // row's checkbox and size colour change. The total is then recomputed from the new flags.
        ivCheckBox.setOnClickListener(v -> {
            boolean allSelected = ivCheckBox.isSelected();
            adapter.selectAll(!allSelected);
            ivCheckBox.setSelected(!allSelected);
            adapter.notifyDataSetChanged();
            updateTotalSize();
        });

        scanManager = AppContextHolder.getFactory()
                .createInstance(ScanManager.class);
        scanManager.addListener(this);

        // This runs before any scan result, so the count and value start from an empty list and
        // the button starts disabled.
        updateHeader();
        // When the switch says to skip, the scan is not started here and the screen finishes
        // straight away.
        if (AppContextHolder.getFactory().createInstance(FeatureSwitch.class).shouldSkipScan(1)) {
            CourseAnimActivity.startCourseAnim(this, 1);
            finish();
        } else {
            scanManager.startScan();
            mLottieAnimationView.playAnimation();
        }
    }

    @Override
    public long getTotalSize() {
        return totalSize;
    }

    @Override
    public void onDestroy() {
        // The listener is removed so the ScanManager stops calling into this destroyed activity.
        scanManager.removeListener(this);
        if (mLottieAnimationView != null && mLottieAnimationView.isAnimating()) {
            mLottieAnimationView.cancelAnimation();
        }
        super.onDestroy();
    }

    /**
     * Refreshes the row count, the value view and the button's enabled state, all from the current
     * adapter data and totalSize.
     */
    public final void updateHeader() {
        tvCount.setText(String.format("%s", adapter.getDataCount()));
        updateValueView();
        button.setEnabled(totalSize > 0);
    }

    /**
     * Rebuilds the total from the adapter data, skipping null and unselected items. A null list
     * returns early and leaves totalSize and the header as they were.
     */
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
    public void onItemAdded(AppItem appItem) {
        // New items go to index 0 of the data, so the latest find is listed first.
        adapter.addData(0, appItem);
        totalSize += appItem.getSize(this);
        updateHeader();
    }

    @Override
    public void onItemRemoved(AppItem appItem) {
        adapter.removeData(appItem);
        updateTotalSize();
    }

    @Override
    public void onSizeUpdate(long size) {
        super.onSizeUpdate(size);
        // formatSize returns the number at index 0 and the unit at index 1. They go into separate
        // views so the unit can be aligned to the top of the value.
        String[] formattedSize = FormatUtils.formatSize(size);
        tvValue.setText(formattedSize[0]);
        tvSymbolPercent.setText(formattedSize[1]);
    }

    @Override
    public void onScanFinished() {
        Analytics.log("boost", "search", null);
        mLottieAnimationView.setSpeed(0.2f);
        mLottieAnimationView.playAnimation();
        button.setText(R.string.text_boost);
        button.setEnabled(totalSize > 0);
        // The click handler is attached only once the scan has finished. Before that, the button
        // has no handler set in this class.
        button.setOnClickListener(view -> {
            Analytics.log("boost", "button_click", null);
            // The boost is started before the course animation opens and this screen closes.
            scanManager.startBoost(this);
            CourseAnimActivity.startCourseAnim(this, 1);
            finish();
        });
        playResultAnim(clRoot, mLottieAnimationView, true);
    }

    @Override
    public void onScanStarted() {
    }

    /**
     * Rows show icon, name, formatted size and a checkbox. The header view is added in initView.
     */
    public class BoostAdapter extends BaseRecyclerViewAdapter<AppItem> {
        @Override
        public void bindItem(BaseViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            BoostActivity context = BoostActivity.this;
            AppItem item = getItem(position);
            viewHolder.ivAppIcon.setImageDrawable(item.getIcon());
            viewHolder.tvAppName.setText(item.getAppName(context));
            String[] appSize = FormatUtils.formatSize(item.getSize(context));
            String size = appSize[0] + appSize[1];
            viewHolder.tvSize.setText(size);
            // The size text uses the app colour while the item is selected and grey otherwise.
            if (item.isSelected()) {
                viewHolder.tvSize.setTextColor(context.getResources().getColor(R.color.app_text_color));
            } else {
                viewHolder.tvSize.setTextColor(Color.parseColor("#BABABA"));
            }
            viewHolder.ivCheckBox.setSelected(item.isSelected());
            // A row tap flips only this item and rebinds its row. It then lets the adapter check
            // whether all rows are selected, and recomputes the total.
            viewHolder.ivCheckBox.setOnClickListener(v -> {
                item.setSelected(!item.isSelected());
                // getAdapterPosition is read at click time because inserts at index 0 shift the
                // position that was bound.
                notifyItemChanged(viewHolder.getAdapterPosition());
                checkSelectionState();
                refreshSelection(BoostActivity.this);
            });
            // Only the last data row shows the spacer view.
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


    /**
     * Static accessors that the inner adapter and callbacks call with the activity.
     */
    public static ImageView getCheckBox(BoostActivity activity) {
        return activity.ivCheckBox;
    }

    public static void refreshSelection(BoostActivity activity) {
        activity.updateTotalSize();
    }
}
