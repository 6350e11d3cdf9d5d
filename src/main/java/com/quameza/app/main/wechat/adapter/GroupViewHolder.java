/*
 * Holds a group header row: an expand indicator, the group name and a selection icon. It plugs
 * into BaseExpandableRecyclerViewAdapter through BaseGroupViewHolder, and updateIndicator lets the
 * base adapter swap the arrow when the group opens or closes.
 */
package com.quameza.app.main.wechat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.main.view.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.onetap.clean.guarder.R;

public class GroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {
    public ImageView indicator;
    public TextView name;
    public ImageView selectStatus;

    public GroupViewHolder(View itemView) {
        super(itemView);
        indicator = itemView.findViewById(R.id.iv_indicator);
        name = itemView.findViewById(R.id.tv_name);
        selectStatus = itemView.findViewById(R.id.iv_select_status);
    }

    /**
     * An open group shows ic_unexpanded and a closed one shows ic_expand, the same mapping
     * onBindGroupViewHolder uses, so both paths must change together or the arrow flips after a
     * rebind.
     */
    @Override
    public void updateIndicator(RecyclerView.Adapter adapter, boolean open) {
        indicator.setImageResource(open ? R.drawable.ic_unexpanded : R.drawable.ic_expand);
    }
}
