/*
 * Shows one folder row: its name, a selected-count label with a three-state icon, and a nested
 * four-column grid driven by PrivatePhotoSelectedChildAdapter. bindData fills the row and wires
 * two ways to change selection: tapping a child through the child adapter's listener, or tapping
 * the count label to toggle the whole folder. Both ways end in updateSelection. It pushes the
 * changed bean to the PrivatePhotoManager service, refreshes the label, and rebuilds the child
 * grid from the bean's children.
 */
package com.quameza.app.main.privatephoto.viewholder;

import app.core.AppContextHolder;
import app.core.DensityUtil;
import app.core.PhotoItemClickListener;
import core.LogUtil;
import app.core.PrivatePhotoManager;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;
import com.quameza.app.main.privatephoto.adapter.PrivatePhotoSelectedChildAdapter;
import com.onetap.clean.guarder.R;

import java.util.List;

public class GroupViewHolder extends RecyclerView.ViewHolder {

    public TextView tvFolderName;

    public TextView tvSelectCount;

    public RecyclerView recyclerView;

    public PrivatePhotoSelectedChildAdapter childAdapter;

    public PrivatePhotoManager selectionService;

    public GroupViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Looked up once per holder. If it is null, updateSelection skips the push but still
        // refreshes the row.
        selectionService = AppContextHolder.getInstance().getService(PrivatePhotoManager.class);

        // Change animations are turned off because updateData redraws the whole grid after each
        // tap.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // Each holder owns one child adapter and reuses it across binds. Every bindData replaces
        // its data and its listener.
        childAdapter = new PrivatePhotoSelectedChildAdapter();
        recyclerView.setAdapter(childAdapter);

        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void bindData(IPrivatePhotoBean data, int position, boolean isLast) {

        if (data == null) {
            return;
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // The margin is set on every bind, so a recycled row drops the 100dp it got as the last
        // row.
        params.bottomMargin = DensityUtil.dpToPx(itemView.getContext(), isLast ? 100.0f : 0.0f);
        itemView.setLayoutParams(params);

        tvFolderName.setText(data.getFolderName());
        List<IPhotoItem> listInfos = data.getChildren();
        updateSelectCount(data);
        childAdapter.updateData(listInfos, position);
        // A new listener is made on every bind and captures this bind's data and position, so
        // clicks act on the folder now shown.
        childAdapter.setOnItemClickListener(new PhotoItemClickListener() {
            @Override
            public void onItemLongClick(IPhotoItem item, int childPosition) {
            }

            @Override
            public void onItemClick(IPhotoItem item, int childPosition) {
                try {
                    LogUtil.log(GroupViewHolder.class.getSimpleName(), "bindData setOnItemClickListener");
                    // The child's own flag was already flipped by the child adapter; the bean then
                    // updates its own state from that child.
                    data.selectChild(item, childPosition);
                    updateSelection(data, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        tvSelectCount.setOnClickListener(v -> {
            LogUtil.log(GroupViewHolder.class.getSimpleName(), "bindData setOnClickListener");
            // Toggles the folder as a whole. What that does to each child depends on the bean's
            // setSelected.
            boolean isSelected = !data.isSelected();
            data.setSelected(isSelected);
            updateSelection(data, position);
        });
    }

    public final void updateSelection(IPrivatePhotoBean data, int position) {
        if (data == null) {
            return;
        }

        try {
            if (selectionService != null) {
                // position is the folder's row position. It is also passed to updateData, which
                // records it as groupPosition.
                selectionService.updatePhotoBean(data, position);
            }
            updateSelectCount(data);
            if (childAdapter != null) {
                childAdapter.updateData(data.getChildren(), position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateSelectCount(IPrivatePhotoBean data) {
        if (data == null) {
            return;
        }

        int selectCount = data.getSelectChildCount();
        List<IPhotoItem> listInfos = data.getChildren();
        int count = listInfos != null ? listInfos.size() : 0;
        tvSelectCount.setText(String.format(tvSelectCount.getResources().getString(R.string.private_photo_selected_count), selectCount, count));
        // None selected shows the empty icon, all selected shows the full icon, and anything in
        // between shows the half icon. For example, 3 of 10 selected gives the half icon.
        int drawableId = selectCount == 0 ? R.drawable.icon_page_unselected : (data.isSelectedAll() ? R.drawable.icon_page_selected : R.drawable.icon_helf_selected);
        Drawable rightIcon = tvSelectCount.getResources().getDrawable(drawableId, null);
        tvSelectCount.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightIcon, null);
    }
}
