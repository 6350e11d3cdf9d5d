/*
 * Shows one folder of private photos as a list row with a folder name, a selection-count toggle
 * and a nested 4-column grid of the folder's children. The constructor binds the views, takes the
 * shared PrivatePhotoManager and gives the inner grid its own PrivatePhotoChildAdapter. bindData
 * fills the row and installs click handlers that capture the bound bean. A tap either opens the
 * detail screen or changes the selection. After a selection change, refreshBean reports the bean
 * to the manager and redraws both the count and the grid from the bean's current children.
 */
package com.quameza.app.main.privatephoto.viewholder;

import app.core.DensityUtil;
import app.core.AppContextHolder;
import app.core.PhotoItemClickListener;
import app.core.PrivatePhotoManager;
import app.LogUtil;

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
import com.quameza.app.main.privatephoto.PrivatePhotoDetailActivity;
import com.quameza.app.main.privatephoto.adapter.PrivatePhotoChildAdapter;
import com.onetap.clean.guarder.R;

import java.util.List;

public class PrivatePhotoViewHolder extends RecyclerView.ViewHolder {
    public TextView tvFolderName;
    public TextView tvSelectCount;
    public RecyclerView recyclerView;

    /**
     * Taken once per holder in the constructor. It stores selection updates and mode changes and
     * builds the payload for the detail screen.
     */
    public PrivatePhotoManager presenter;
    public PrivatePhotoChildAdapter childAdapter;

    public PrivatePhotoViewHolder(View itemView, int photoType) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        presenter = AppContextHolder.getInstance().getService(PrivatePhotoManager.class);
        // With change animations off, the grid does not cross-fade its cells when a selection
        // change redraws them.
        RecyclerView.ItemAnimator itemAnimator = this.recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        childAdapter = new PrivatePhotoChildAdapter(photoType);
        recyclerView.setAdapter(childAdapter);
        // Four cells per grid row, so a folder of 10 children takes 3 rows.
        final GridLayoutManager manager = new GridLayoutManager(itemView.getContext(), 4);
        recyclerView.setLayoutManager(manager);
    }

    public void bindData(IPrivatePhotoBean bean, int folderPosition, boolean isLast, boolean isSelectMode) {
        if (bean == null) {
            return;
        }
        // The count toggle is visible only in select mode.
        tvSelectCount.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // Holders are recycled, so the margin is set on every bind: 100dp on the last row,
        // otherwise back to 0.
        params.bottomMargin = DensityUtil.dpToPx(itemView.getContext(), isLast ? 100.0f : 0.0f);
        itemView.setLayoutParams(params);

        tvFolderName.setText(bean.getFolderName());
        // Children may be null; updateSelectCount then counts the total as 0.
        List<IPhotoItem> children = bean.getChildren();
        updateSelectCount(bean);
        childAdapter.setPhotosWithMode(children, folderPosition, isSelectMode);
        // The listeners are replaced on every bind and capture this bean, folderPosition and
        // isSelectMode, so clicks always act on the latest binding.
        childAdapter.setListener(new PhotoItemClickListener() {
            @Override
            public void onItemLongClick(IPhotoItem item, int position) {
                if (presenter != null) {
                    // A long press only calls setMode(1) on the manager. This holder's
                    // isSelectMode changes only through a later bindData call.
                    presenter.setMode(1);
                }
            }

            @Override
            public void onItemClick(IPhotoItem data, int position) {
                try {
                    // Outside select mode, a tap opens PrivatePhotoDetailActivity with what
                    // prepareDetail returns for this folder and child position. In select mode,
                    // the tap toggles that child and refreshes the row.
                    if (!isSelectMode) {
                        PrivatePhotoDetailActivity.start(itemView.getContext(),
                                presenter.prepareDetail(data, folderPosition, position, bean.getPhotoType()),
                                bean.getPhotoType());
                    } else {
                        LogUtil.debug(PrivatePhotoViewHolder.class.getSimpleName(), "bindData setOnItemClickListener");
                        bean.selectChild(data, position);
                        refreshBean(bean, folderPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Tapping the count flips the whole folder's selected flag on the bean captured by this
        // bind, then redraws the row through refreshBean.
        tvSelectCount.setOnClickListener(v -> {
            LogUtil.debug(PrivatePhotoViewHolder.class.getSimpleName(), "bindData setOnClickListener");
            bean.setSelected(!bean.isSelected());
            refreshBean(bean, folderPosition);
        });
    }

    /**
     * The manager is updated first so its copy matches before the views redraw. The grid is reset
     * with setPhotos, which, unlike setPhotosWithMode in bindData, passes no select-mode flag.
     */
    public final void refreshBean(IPrivatePhotoBean bean, int folderPosition) {
        if (bean == null) {
            return;
        }

        try {
            //修改选中的状态
            if (presenter != null) {
                presenter.updatePhotoBean(bean, folderPosition);
            }
            updateSelectCount(bean);
            if (childAdapter != null) {
                childAdapter.setPhotos(bean.getChildren(), folderPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The label is formatted with the selected count and the total, for example 3 and 10. The icon
     * is chosen in this order: zero selected gives the unselected icon, all selected gives the
     * selected icon, and anything else gives the half icon. Because zero is tested first, an empty
     * folder shows the unselected icon even if isSelectedAll reports true.
     */
    public final void updateSelectCount(IPrivatePhotoBean bean) {
        if (bean == null) {
            return;
        }
        int selectedCount = bean.getSelectChildCount();
        List<IPhotoItem> children = bean.getChildren();
        tvSelectCount.setText(String.format(tvSelectCount.getResources().getString(R.string.private_photo_selected_count), selectedCount, children != null ? children.size() : 0));
        final int imageRes;
        if (selectedCount == 0) {
            imageRes = R.drawable.icon_page_unselected;
        } else if (bean.isSelectedAll()) {
            imageRes = R.drawable.icon_page_selected;
        } else {
            imageRes = R.drawable.icon_helf_selected;
        }
        Drawable drawable = tvSelectCount.getResources().getDrawable(imageRes);
        // The icon is placed on the end side of the text, which is the right side in left-to-right
        // layouts.
        tvSelectCount.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }
}
