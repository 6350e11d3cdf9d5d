/*
 * Feeds a list of result groups to BaseExpandableRecyclerViewAdapter, inflating group and child
 * rows and binding them from IWeChatGroupItem and WeChatResultChildBean. The public groups list is
 * the only data source: getGroupCount and getGroup read it, and the two size methods sum over it.
 * Only the group titled "放心清理" shows and totals selection; other groups show an arrow instead.
 */
package com.quameza.app.main.wechat.adapter;

import app.core.FormatUtils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameza.app.bean.wechat.IWeChatGroupItem;
import com.quameza.app.bean.wechat.WeChatResultChildBean;
import com.quameza.app.main.view.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

public class WeChatAdapter extends BaseExpandableRecyclerViewAdapter<IWeChatGroupItem, WeChatResultChildBean, GroupViewHolder, ChildViewHolder> {
    /**
     * Public and mutable; out-of-range positions make getGroup throw IndexOutOfBoundsException.
     */
    public List<IWeChatGroupItem> groups = new ArrayList<>();

    @Override
    public IWeChatGroupItem getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * Sums fileSize over selected children of every group that is not isNull; e.g. selected sizes
     * 100 and 50 plus an unselected 30 give 150, and an empty list gives 0.
     */
    public long getSelectedSize() {
        long size = 0;
        for (IWeChatGroupItem weChatGroupItem : groups) {
            if (weChatGroupItem.isNull()) continue;
            for (WeChatResultChildBean weChatResultChildBean : weChatGroupItem.getChildBeanList()) {
                if (weChatResultChildBean.isSelect()) {
                    size += weChatResultChildBean.fileSize();
                }
            }
        }

        return size;
    }

    /**
     * Same sum as getSelectedSize but only over groups titled "放心清理"; TextUtils.equals keeps a
     * null title from throwing.
     */
    public long getCleanSize() {
        long size = 0;
        for (IWeChatGroupItem weChatGroupItem : groups) {
            if (weChatGroupItem.isNull()) continue;
            if (TextUtils.equals(weChatGroupItem.getTitle(), "放心清理")) {
                for (WeChatResultChildBean weChatResultChildBean : weChatGroupItem.getChildBeanList()) {
                    if (weChatResultChildBean.isSelect()) {
                        size += weChatResultChildBean.fileSize();
                    }
                }
            }
        }
        return size;
    }

    /**
     * Appends without clearing and sends no change notification, so calling it twice shows every
     * group twice.
     */
    public void addGroups(List<IWeChatGroupItem> groups) {
        this.groups.addAll(groups);
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wechat_group, parent, false);
        return new GroupViewHolder(v);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, IWeChatGroupItem group, boolean expand, int flatPosition) {
        // A null group returns early, leaving whatever the recycled holder showed before.
        if (group == null) return;
        if (group.isNull()) {
            // INVISIBLE rather than GONE, so a placeholder group still takes up its row height.
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.name.setText(group.getTitle());
            holder.indicator.setImageResource(expand ? R.drawable.ic_unexpanded : R.drawable.ic_expand);
            // Constant-first equals so a null title falls to the else branch instead of throwing.
            if ("放心清理".equals(group.getTitle())) {
                holder.selectStatus.setVisibility(View.VISIBLE);
                holder.selectStatus.setImageResource(group.isSelect() ? R.drawable.icon_wechat_select : R.drawable.icon_wechat_unselect);
            } else {
                holder.selectStatus.setVisibility(View.GONE);
            }
            holder.updateSelectStatus(holder.selectStatus);
        }
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wechat_child, parent, false);
        return new ChildViewHolder(v);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, IWeChatGroupItem group, WeChatResultChildBean child, int flatPosition) {
        if (child == null) return;
        // For this group the arrow view becomes a checkbox reflecting child.isSelect(); every
        // other group shows icon_jiantou.
        if ("放心清理".equals(group.getTitle())) {
            holder.arrow.setImageResource(child.isSelect() ? R.drawable.icon_wechat_select : R.drawable.icon_wechat_unselect);
        } else {
            holder.arrow.setImageResource(R.drawable.icon_jiantou);
        }
        holder.icon.setImageResource(child.getIconRes());
        holder.title.setText(child.getTitle());
        holder.subTitle.setText(child.getSubTitle());

        String[] sizes = FormatUtils.formatSize(child.fileSize());
        // formatSize returns an array whose first two entries are joined with no separator between
        // them.
        holder.size.setText(sizes[0] + sizes[1]);
    }
}
