/*
 * Flattens groups and their children into one RecyclerView list: each group takes one row,
 * followed by its children only when the group object is in expandedGroups. getItemCount and
 * locate walk the groups in order to map flat positions to group and child indexes, and
 * onBindViewHolder uses that mapping to bind rows and route clicks to the ItemClickListener.
 * Subclasses supply the groups and override the view holder factories and bind hooks. Clicking a
 * group row toggles it with range notifications, while expandGroup refreshes the whole list.
 */
package com.quameza.app.main.view.expandablerecycleradapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * 两级可展开列表（改自 MIT 许可的 hgDendi/ExpandableRecyclerView）。
 * 每个分组占一行，展开时其后跟着它的子项。点分组行展开/收起，点分组的勾选区域回调 onGroupClicked(group, 0)。
 */
public abstract class BaseExpandableRecyclerViewAdapter<G extends BaseExpandableRecyclerViewAdapter.BaseGroupBean<C>, C,
        GVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    /**
     * Holds group objects, so expansion follows G's equals and hashCode; a group replaced by an
     * unequal object shows as collapsed.
     */
    public final Set<G> expandedGroups = new HashSet<>();
    public ItemClickListener<G, C> clickListener;

    /**
     * 分组数据：提供子项。
     */
    public interface BaseGroupBean<C> {
        int getChildCount();

        C getChildAt(int childIndex);
    }

    public interface ItemClickListener<G, C> {
        boolean onGroupLongClicked(G group, int type);

        /**
         * type 0：点了分组的勾选区域；type 1：点了分组行。
         */
        void onGroupClicked(G group, int type);

        /**
         * 返回 true 时不展开/收起。isExpand 是点击前的状态。
         */
        boolean onInterceptGroupExpand(G group, boolean isExpand, int position);

        void onChildClicked(G group, C child, int childPosition);

        void onItemViewClicked(G group, View itemView, int position);
    }

    public static abstract class BaseGroupViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set through bindSelectView inside the bind hook; onBindViewHolder reads it afterwards to
         * attach the type 0 click.
         */
        public View selectView;

        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * 展开状态变了（不重新绑定这一行）。
         */
        public void onExpandChanged(RecyclerView.Adapter adapter, boolean isExpanded) {
            updateIndicator(adapter, isExpanded);
        }

        public void updateIndicator(RecyclerView.Adapter adapter, boolean isExpanded) {
        }

        /**
         * 把勾选图标登记为单独的点击区域。
         */
        public void bindSelectView(ImageView view) {
            selectView = view;
        }

        public void updateSelectStatus(ImageView view) {
            bindSelectView(view);
        }
    }

    public abstract int getGroupCount();

    public abstract G getGroup(int groupPosition);

    public GVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    /**
     * Returns null unless overridden, so a subclass must override this or onCreateGroupViewHolder
     * before group rows can be created.
     */
    public GVH createGroupViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public CVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    /**
     * Same rule for child rows.
     */
    public CVH createChildViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void onBindGroupViewHolder(GVH holder, G group, boolean expanded, int flatPosition) {
        bindGroupViewHolder(holder, group, expanded, flatPosition);
    }

    public void bindGroupViewHolder(GVH holder, G group, boolean expanded, int position) {
    }

    public void onBindChildViewHolder(CVH holder, G group, C child, int flatPosition) {
        bindChildViewHolder(holder, group, child, flatPosition);
    }

    public void bindChildViewHolder(CVH holder, G group, C child, int position) {
    }

    public void setClickListener(ItemClickListener<G, C> listener) {
        clickListener = listener;
    }

    public boolean isGroupExpanded(G group) {
        return expandedGroups.contains(group);
    }

    public void expandGroup(G group) {
        // Unlike a row click, this refreshes the whole list and calls no listener.
        expandedGroups.add(group);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: A expanded with 3 children, B collapsed, and C expanded with 2 children give
        // 1+3+1+1+2 = 8 rows. The walk runs on every call, so its cost grows with the number of
        // groups.
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            G group = getGroup(i);
            count += 1 + (isGroupExpanded(group) ? group.getChildCount() : 0);
        }
        return count;
    }

    /**
     * 平铺位置 → {分组下标, 子项下标}；分组行的子项下标是 -1。
     */
    public int[] locate(int flatPosition) {
        // Steps past each group row and its visible children. With the groups above, locate(5)
        // skips A and its 3 children, reaches B with rest 1, takes B's row down to 0 with no
        // children to skip, and returns {2, -1} for C's row; locate(4) returns {1, -1}.
        int rest = flatPosition;
        for (int i = 0; i < getGroupCount(); i++) {
            if (rest == 0) {
                return new int[]{i, -1};
            }
            rest--;
            G group = getGroup(i);
            int children = isGroupExpanded(group) ? group.getChildCount() : 0;
            if (rest < children) {
                return new int[]{i, rest};
            }
            rest -= children;
        }
        // Reached for positions at or past getItemCount.
        throw new IndexOutOfBoundsException("position " + flatPosition);
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        G group = getGroup(place[0]);
        // Listeners are set on every bind and capture this row's group and child, because a
        // recycled view may still hold another row's listeners.
        if (place[1] >= 0) {
            C child = group.getChildAt(place[1]);
            onBindChildViewHolder((CVH) holder, group, child, position);
            holder.itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onChildClicked(group, child, place[1]);
                }
            });
            return;
        }
        GVH groupHolder = (GVH) holder;
        onBindGroupViewHolder(groupHolder, group, isGroupExpanded(group), position);
        holder.itemView.setOnClickListener(v -> onGroupRowClicked(groupHolder, group));
        // Returns the listener's answer, or false when there is no listener, so the long press is
        // consumed only when the listener says so.
        holder.itemView.setOnLongClickListener(v -> clickListener != null && clickListener.onGroupLongClicked(group, 1));
        // Checked after the bind hook, so a select view registered during binding gets its click.
        if (groupHolder.selectView != null) {
            groupHolder.selectView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onGroupClicked(group, 0);
                }
            });
        }
    }

    /**
     * 点分组行：通知监听，没被拦截就展开/收起它的子项。
     */
    public void onGroupRowClicked(GVH holder, G group) {
        // Read at click time rather than taken from bind, because expanding or collapsing groups
        // above may have moved this row.
        int position = holder.getAdapterPosition();
        boolean expanded = isGroupExpanded(group);
        if (clickListener != null) {
            clickListener.onGroupClicked(group, 1);
            // onGroupClicked(group, 1) always reaches the listener first, even when the toggle is
            // then intercepted.
            if (clickListener.onInterceptGroupExpand(group, expanded, position)) {
                return;
            }
        }
        if (expanded) {
            expandedGroups.remove(group);
            // Children sit right after the group row, so the range starts at position + 1 and
            // spans the current child count, which must match the number of child rows shown.
            notifyItemRangeRemoved(position + 1, group.getChildCount());
        } else {
            expandedGroups.add(group);
            notifyItemRangeInserted(position + 1, group.getChildCount());
        }
        // Passes the new state; the group row is not rebound, so its indicator changes only
        // through this call.
        holder.onExpandChanged(this, !expanded);
    }
}
