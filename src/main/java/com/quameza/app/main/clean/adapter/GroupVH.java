/*
 * Holds the views of one group row for CleanAdapter and DeepCleanAdapter, each found once by id in
 * the constructor. The adapters set name, size, selection and progress views when they bind a row.
 * onExpandChanged swaps only the indicator icon when the group opens or closes.
 */
package com.quameza.app.main.clean.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.main.view.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.onetap.clean.guarder.R;

public class GroupVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {
    public ImageView indicatorView;
    public TextView nameView;
    public ImageView selectView;
    public TextView sizeView;
    public ProgressBar progressBar;

    public GroupVH(View itemView) {
        super(itemView);
        indicatorView = itemView.findViewById(R.id.iv_indicator);
        nameView = itemView.findViewById(R.id.tv_name);
        selectView = itemView.findViewById(R.id.iv_select_status);
        sizeView = itemView.findViewById(R.id.tv_size);
        progressBar = itemView.findViewById(R.id.progress_bar);
    }

    @Override
    public void onExpandChanged(RecyclerView.Adapter adapter, boolean isExpanded) {
        // Uses the same two icons as the adapters' bind methods, so a rebind and an expand change
        // pick the same icon for the same state.
        indicatorView.setImageResource(isExpanded ? R.drawable.ic_unexpanded :
                R.drawable.ic_expand);
    }
}
