/*
 * Holds one date-group row: a header with a group select icon, the date and an arrow, above a
 * nested 3-column grid of the group's files. bind passes the group's files to the inner
 * RecycleChildItemAdapter and routes its taps. A thumbnail tap opens ImageDetailActivity with the
 * group position and file position. A checkbox tap toggles that file and recomputes the group's
 * icon.
 */
package com.quameza.app.main.spaceclean.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.quameza.app.bean.spaceclean.IFile;
import com.quameza.app.bean.spaceclean.RecycleGroupBean;
import com.quameza.app.main.spaceclean.ImageDetailActivity;
import com.onetap.clean.guarder.R;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ImageView selectIcon;
    public TextView dateText;
    public RecyclerView childRecyclerView;
    public ImageView arrowIcon;
    public RecycleChildItemAdapter childAdapter;
    public View splitView;

    public ChildViewHolder(@NonNull View itemView) {
        super(itemView);
        childRecyclerView = itemView.findViewById(R.id.rv_child_item);
        arrowIcon = itemView.findViewById(R.id.iv_jt);
        dateText = itemView.findViewById(R.id.tv_date);
        selectIcon = itemView.findViewById(R.id.iv_select);
        splitView = itemView.findViewById(R.id.split_view);
        // Turning off change animations keeps a cell from cross-fading when toggleSelect calls
        // notifyItemChanged.
        RecyclerView.ItemAnimator animator = childRecyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        childAdapter = new RecycleChildItemAdapter();
        childRecyclerView.setAdapter(childAdapter);
        childRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
    }

    public void bind(RecycleGroupBean group, int parentPos) {
        childAdapter.setItems(group.getList());
        // Replaced on every bind, so the callbacks use this binding's group and position and not
        // those of an earlier use of the holder.
        childAdapter.setItemListener(new RecycleChildItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(IFile f, int pos) {
                ImageDetailActivity.start(itemView.getContext(), parentPos, pos, ImageDetailActivity.SOURCE_GROUPS);
            }

            @Override
            public void onSelectClick(IFile f, int pos) {
                toggleSelect(group, f, pos);
            }
        });
    }

    public final void toggleSelect(RecycleGroupBean group, IFile f, int pos) {
        if (group != null && f != null) {
            // The file is flipped first so that changeStateFromChild and the counts read next see
            // the new state.
            f.setSelect(!f.isSelect());
            group.changeStateFromChild(f);
            if (selectIcon != null) {
                // Zero selected children gives the unselected icon, group.isSelect() gives the
                // full icon, and any other case gives the half icon.
                int resId = group.getSelectChildCount() == 0 ? R.drawable.icon_page_unselected : group.isSelect() ? R.drawable.icon_page_selected : R.drawable.icon_helf_selected;
                selectIcon.setImageResource(resId);
            }
        }
        if (childAdapter != null) {
            // Redraws only the tapped cell; this runs even when group or file is null.
            childAdapter.notifyItemChanged(pos);
        }
    }
}
