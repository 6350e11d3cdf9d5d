/*
 * Shows clean-scan results as an expandable list: each ExpandableItem is a group row and its
 * CleanChildItem entries are child rows. The base expandable adapter drives the list through
 * getGroup, getGroupCount and the create and bind methods. Group rows switch between a progress
 * bar and size and selection views depending on expansion and selectMode. Child rows show name,
 * icon, size and selection, and no clicks are bound here.
 */
package com.quameza.app.main.clean.adapter;

import app.core.FormatUtils;
import app.core.AppContextHolder;
import app.core.CleanChildItem;
import app.core.ExpandableItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameza.app.main.view.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.onetap.clean.guarder.R;

import java.util.List;

public class CleanAdapter extends BaseExpandableRecyclerViewAdapter<ExpandableItem, CleanChildItem,
        GroupVH, ChildVH> {
    /**
     * Set from outside the class; getGroup and getGroupCount read it directly, so it must be
     * non-null before the list first asks for its size.
     */
    public List<ExpandableItem> items;

    @Override
    public ExpandableItem getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    /**
     * When true, every group row shows its sizes and selection icon even while collapsed, instead
     * of the progress bar.
     */
    public boolean selectMode;

    @Override
    public GroupVH createGroupViewHolder(ViewGroup parent, int viewType) {
        return new GroupVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_group,
                parent, false));
    }

    @Override
    public void bindGroupViewHolder(GroupVH holder, ExpandableItem group, boolean expanded, int position) {
        if (null == group) {
            return;
        }

        holder.nameView.setText(group.getName());

        // formatSize returns two parts that are joined into one string, so the group's total size
        // and its selected size each fill one placeholder of clean_group_size_text.
        String[] sizes = FormatUtils.formatSize(group.getSize());
        String[] selectedSizes = FormatUtils.formatSize(group.getSelectedSize());

        // A collapsed group outside selectMode shows only the progress bar; expanding it or
        // turning on selectMode swaps in the size text and selection icon.
        if (group.isExpanded() || selectMode) {
            holder.progressBar.setVisibility(View.GONE);
            holder.sizeView.setVisibility(View.VISIBLE);
            holder.selectView.setVisibility(View.VISIBLE);
            holder.selectView.setImageResource(group.isSelected() ? R.drawable.ic_selected :
                    R.drawable.ic_unselect);
            holder.bindSelectView(holder.selectView);
            holder.sizeView.setText(String.format(holder.sizeView.getResources().getString(R.string.clean_group_size_text),
                    sizes[0] + sizes[1], selectedSizes[0] + selectedSizes[1]));
        } else {
            holder.sizeView.setVisibility(View.GONE);
            holder.selectView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
        }

        // A group with no children has nothing to expand: the indicator is hidden with INVISIBLE,
        // so it keeps its space and the row layout does not shift.
        if (0 == group.getChildCount()) {
            holder.indicatorView.setVisibility(View.INVISIBLE);
        } else {
            holder.indicatorView.setVisibility(View.VISIBLE);
            // The icon follows the expanded flag passed by the base adapter and matches the choice
            // made in GroupVH.onExpandChanged.
            holder.indicatorView.setImageResource(expanded ? R.drawable.ic_unexpanded :
                    R.drawable.ic_expand);
        }
    }

    @Override
    public ChildVH createChildViewHolder(ViewGroup parent, int viewType) {
        return new ChildVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_child,
                parent, false));
    }

    @Override
    public void bindChildViewHolder(ChildVH holder, final ExpandableItem group, final CleanChildItem child, int position) {
        holder.nameView.setText(child.getName());
        // A child without its own icon gets the generic file drawable, loaded through the app-wide
        // context rather than the row's.
        holder.iconView.setImageDrawable(null == child.getIcon() ? AppContextHolder.getContext().getDrawable(R.drawable.icon_file) : child.getIcon());
        String[] sizes = FormatUtils.formatSize(child.getSize());
        // Child rows show only their own size, its two formatSize parts joined into the single
        // argument of clean_child_size_text.
        holder.sizeView.setText(String.format(holder.sizeView.getResources().getString(R.string.clean_child_size_text), sizes[0] + sizes[1]));
        holder.selectView.setImageResource(child.isSelected() ? R.drawable.ic_selected : R
                .drawable.ic_unselect);
    }
}
