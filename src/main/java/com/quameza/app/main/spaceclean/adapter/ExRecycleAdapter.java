/*
 * Lists date groups of files, each shown as a ChildViewHolder with an inner grid that can be
 * expanded or collapsed. setGroups copies the input, drops groups with no children and rebuilds
 * the list. Tapping a row toggles its grid. Tapping the group icon is passed to
 * OnGroupClickListener with the group and its position. Taps on single files are handled inside
 * ChildViewHolder.
 */
package com.quameza.app.main.spaceclean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.spaceclean.RecycleGroupBean;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

public class ExRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<RecycleGroupBean> groups = new ArrayList<>();
    public OnGroupClickListener listener;

    public ExRecycleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecycleGroupBean group = groups.get(position);
        if (group != null) {
            // The cast holds because onCreateViewHolder only returns ChildViewHolder.
            ChildViewHolder h = (ChildViewHolder) holder;
            // Same three states as toggleSelect: none, all, or partly selected (the half icon).
            h.selectIcon.setImageResource(group.getSelectChildCount() == 0 ? R.drawable.icon_page_unselected : group.isSelect() ? R.drawable.icon_page_selected : R.drawable.icon_helf_selected);
            h.dateText.setText(group.getDate());
            h.selectIcon.setOnClickListener(v -> {
                if (listener != null) {
                    // position is captured at bind time and handed to the listener together with
                    // the group object.
                    listener.onGroupClick(group, position);
                }
            });
            // Expanded or collapsed state lives in the holder's views, not in the group, so it
            // stays with the holder when it is rebound.
            holder.itemView.setOnClickListener(v -> toggleExpand(h));
            h.bind(group, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycle_child_layout, parent, false);
        return new ChildViewHolder(view);
    }

    public final void toggleExpand(ChildViewHolder h) {
        if (h == null) {
            return;
        }
        // Collapsing hides the grid, shows the split line and sets the up arrow; expanding does
        // the reverse and sets the down arrow.
        if (h.childRecyclerView.getVisibility() == View.VISIBLE) {
            h.childRecyclerView.setVisibility(View.GONE);
            h.splitView.setVisibility(View.VISIBLE);
            h.arrowIcon.setImageResource(R.drawable.icon_up);
        } else {
            h.splitView.setVisibility(View.GONE);
            h.childRecyclerView.setVisibility(View.VISIBLE);
            h.arrowIcon.setImageResource(R.drawable.icon_down);
        }
    }

    /**
     * Example: groups with 4, 0 and 2 children give two rows. A null or empty input leaves the
     * adapter empty.
     */
    public void setGroups(List<RecycleGroupBean> newGroups) {
        groups.clear();
        if (newGroups != null && !newGroups.isEmpty()) {
            for (RecycleGroupBean group : newGroups) {
                if (group.getChildCount() == 0) {
                    continue;
                }
                groups.add(group);
            }
        }
        // A full refresh is used because the whole list is replaced.
        notifyDataSetChanged();
    }

    public void setOnGroupClickListener(OnGroupClickListener l) {
        this.listener = l;
    }

    public interface OnGroupClickListener {
        void onGroupClick(RecycleGroupBean group, int pos);
    }
}
