/*
 * Shows video-clean results as an expandable list of VideoGroupItem groups with VideoChildItem
 * children, held in the adapter's own groups list filled from the constructor argument, and the
 * first group starts expanded. A tap on a group's select icon only reports that group's current
 * selection to the GroupSelectListener; setAllSelected sets the first group and its children to
 * one value and redraws everything. Child row views are filled by ButterKnife through
 * VideoChildViewHolder.
 */
package com.quameza.app.main.clean.adapter;

import app.core.VideoChildItem;
import app.core.VideoGroupItem;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quameza.app.main.view.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

public class ExAdapter extends BaseExpandableRecyclerViewAdapter<VideoGroupItem, VideoChildItem,
        ExAdapter.VideoGroupViewHolder, ExAdapter.VideoChildViewHolder> {

    public Context context;

    public interface GroupSelectListener {
        void onSelectChanged(boolean selected);
    }

    public ArrayList<VideoGroupItem> groups;

    public GroupSelectListener listener;

    /**
     * A null items list leaves groups empty and expands nothing; otherwise the entries are copied
     * into a new list, so later changes to the caller's list do not show here.
     */
    public ExAdapter(Context context, List<VideoGroupItem> items) {
        this.context = context;
        groups = new ArrayList<>();
        if (items == null) {
            return;
        }
        groups.addAll(items);
        if (groups.size() > 0) {
            // expandGroup from the base adapter opens the first group before the first layout.
            expandGroup(groups.get(0));
        }
    }


    @Override
    public VideoGroupItem getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public VideoGroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_clean_group, parent, false);
        return new VideoGroupViewHolder(view);
    }

    @Override
    public int getGroupCount() {
        // The constructor always sets groups, so this branch only matters if the public field is
        // later set to null.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public void bindGroupViewHolder(VideoGroupViewHolder holder, final VideoGroupItem group, boolean expanded, int groupPosition) {

        if (null == group) {
            return;
        }
        Log.e("klt", "onBindChildViewHolder: group : " + group.isSelected());

        // The group select icon is reset from isSelected on every rebind.
        holder.selectView.setImageResource(group.isSelected() ? R.drawable.icon_wechat_select : R
                .drawable.icon_wechat_unselect);

        holder.indicatorView.setImageResource(expanded ? R.drawable.ic_unexpanded :
                R.drawable.ic_expand);

        // The click changes no state here; it passes the group's current selection to the
        // listener, if one is set, which decides what follows.
        holder.selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelectChanged(group.isSelected());
                }
            }
        });

    }

    @Override
    public VideoChildViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_clean_child, parent, false);
        return new VideoChildViewHolder(view);
    }

    @Override
    public void bindChildViewHolder(VideoChildViewHolder holder, VideoGroupItem group, VideoChildItem item, int childPosition) {

        // With a missing group or child the recycled holder keeps whatever it showed before.
        if (null == group || null == item) {
            return;
        }
        Log.e("klt", "onBindChildViewHolder: item : " + item.isSelected());

        // ivSelectStatus shows the child's selection with the same icons as the group's select view.
        holder.ivIcon.setImageResource(item.getIconRes());
        holder.tvTitle.setText(item.getTitle());
        holder.tvSubTitle.setText(item.getSubTitle());
        holder.tvSize.setText(item.getSizeText());
        holder.ivSelectStatus.setImageResource(item.isSelected() ? R.drawable.icon_wechat_select : R.drawable.icon_wechat_unselect);


    }

    /**
     * 设置全选or全不选
     */
    public void setAllSelected(boolean isSelectAll) {
        boolean isSelected = !isSelectAll;

        // Only the first group and its children are changed, all to the same value; with no groups
        // nothing changes, and every row is redrawn either way.
        if (null != groups && groups.size() > 0) {
            groups.get(0).setSelected(isSelected);
            List<VideoChildItem> items = groups.get(0).getChildren();
            if (null != items && items.size() > 0) {
                for (VideoChildItem item : items) {
                    item.setSelected(isSelected);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Group row holder; onExpandChanged swaps the indicator icon when the group opens or closes,
     * without a full rebind.
     */
    public class VideoGroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {

        public ImageView indicatorView;
        public ImageView selectView;

        public VideoGroupViewHolder(View itemView) {
            super(itemView);
            indicatorView = itemView.findViewById(R.id.iv_indicator);
            selectView = itemView.findViewById(R.id.iv_select_status);
        }

        @Override
        public void onExpandChanged(RecyclerView.Adapter adapter, boolean isExpanded) {
            indicatorView.setImageResource(isExpanded ? R.drawable.ic_unexpanded :
                    R.drawable.ic_expand);
        }
    }

    public class VideoChildViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlRoot;
        public ImageView ivIcon;
        public TextView tvTitle;
        public TextView tvSubTitle;
        public TextView tvSize;
        public ImageView ivSelectStatus;

        /**
         * ButterKnife.bind fills the fields through ExAdapter$VideoChildViewHolder_ViewBinding, so
         * they must not be private.
         */
        public VideoChildViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Without a listener, taps on a group's select icon do nothing.
     */
    public void setListener(GroupSelectListener listener) {
        this.listener = listener;
    }


}
