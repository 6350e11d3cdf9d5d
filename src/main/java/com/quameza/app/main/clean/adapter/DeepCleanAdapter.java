/*
 * Shows deep-clean results as an expandable list of DeepCleanGroupItem groups and
 * DeepCleanChildItem children, with groups added one at a time through addItem. Tapping a group's
 * or a child's select view flips its selection, redraws every row and calls the SelectionListener,
 * so setListener must run before any row can be tapped. Group rows show total and selected sizes.
 * Children that are packages show whether the package is installed instead of a size.
 */
package com.quameza.app.main.clean.adapter;

import app.core.FormatUtils;
import app.core.DeepCleanChildItem;
import app.core.DeepCleanGroupItem;
import app.core.PackageChildItem;
import app.core.AppIconProvider;
import app.core.AppContextHolder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quameza.app.main.view.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

public class DeepCleanAdapter extends BaseExpandableRecyclerViewAdapter<DeepCleanGroupItem, DeepCleanChildItem,
        GroupVH, ChildVH> {
    /**
     * Starts empty, so getGroupCount works before any group is added; getItems hands out this same
     * list, not a copy.
     */
    public List<DeepCleanGroupItem> items = new ArrayList<>();

    public List<DeepCleanGroupItem> getItems() {
        return items;
    }

    /**
     * Each add redraws the whole list so the new group appears at once.
     */
    public void addItem(DeepCleanGroupItem group) {
        items.add(group);
        notifyDataSetChanged();
    }

    /**
     * Called after every selection toggle made from a group or child row.
     */
    public interface SelectionListener {
        void onChanged();
    }

    public SelectionListener listener;


    @Override
    public GroupVH createGroupViewHolder(ViewGroup parent, int viewType) {
        return new GroupVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_group,
                parent, false));
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public ChildVH createChildViewHolder(ViewGroup parent, int viewType) {
        return new ChildVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_child,
                parent, false));
    }

    @Override
    public DeepCleanGroupItem getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public void bindGroupViewHolder(GroupVH holder, final DeepCleanGroupItem group, boolean expanded, int position) {
        holder.nameView.setText(group.getTitle());

        // The two formatSize parts of each value are joined, so total and selected size fill the
        // two placeholders of clean_group_size_text.
        String[] sizes = FormatUtils.formatSize(group.getTotalSize());
        String[] selectedSizes = FormatUtils.formatSize(group.getSelectedSize());
        holder.sizeView.setText(String.format(holder.sizeView.getResources().getString(R.string.clean_group_size_text),
                sizes[0] + sizes[1], selectedSizes[0] + selectedSizes[1]));

        // Selection is shown through the view's selected state rather than by swapping the image
        // resource as CleanAdapter does.
        holder.selectView.setSelected(group.isSelected());

        isGroupExpanded(group);

        holder.indicatorView.setImageResource(expanded ? R.drawable.ic_unexpanded :
                R.drawable.ic_expand);

        // A tap flips only the group's own flag, then the whole list is redrawn so every row
        // reflects it; listener must already be set at this point.
        holder.selectView.setOnClickListener(view -> {
            group.setSelected(!group.isSelected());
            notifyDataSetChanged();
            listener.onChanged();
        });
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindChildViewHolder(final ChildVH holder, final DeepCleanGroupItem group, final DeepCleanChildItem child, int position) {
        Context activity = AppContextHolder.getContext();
        holder.nameView.setText(child.getName());
        holder.iconView.setImageDrawable(null == child.getIcon() ? activity.getDrawable(R.drawable.icon_file) : child.getIcon());

        String[] sizes = FormatUtils.formatSize(child.getSize());
        // Package children show installed or uninstalled, checked against the device on each bind,
        // in place of their size.
        if (child instanceof PackageChildItem) {
            boolean installed = AppIconProvider.isAppInstalled(activity, child.getPackageName());
            holder.sizeView.setText(installed ? R.string.text_installed
                    : R.string.text_uninstalled);
        } else {
            holder.sizeView.setText(String.format(holder.sizeView.getResources().getString(R.string.clean_child_size_text), sizes[0] + sizes[1]));
        }

        // The size text takes one color for selected children and another for unselected ones, and
        // is set on every bind so a recycled row never keeps the old color.
        if (child.isSelected()) {
            holder.sizeView.setTextColor(Color.parseColor("#24AAFF"));
        } else {
            holder.sizeView.setTextColor(Color.parseColor("#BABABA"));
        }

        holder.selectView.setSelected(child.isSelected());
        holder.selectView.setOnClickListener(view -> {
            // The child flips its flag, then group.updateSelectState runs before the full redraw
            // so the group row is rebound from the updated state, and finally the listener is
            // told.
            child.setSelected(!child.isSelected(), true);
            group.updateSelectState();
            notifyDataSetChanged();
            listener.onChanged();
        });
    }
}
