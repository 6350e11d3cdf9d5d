/*
 * Shows one group's files as square thumbnails, each with a select checkbox, sized so three fit
 * across the screen. setItems copies the given list into the adapter. ChildViewHolder supplies the
 * OnItemClickListener, which receives the file and its position for both thumbnail and checkbox
 * taps. Selection state is read from each IFile at bind time, so a toggle needs notifyItemChanged
 * before the check mark redraws.
 */
package com.quameza.app.main.spaceclean.adapter;

import app.core.DensityUtil;
import app.core.AppContext;
import app.core.ImageLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.spaceclean.IFile;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

public class RecycleChildItemAdapter extends RecyclerView.Adapter<RecycleChildItemAdapter.ItemViewHolder> {

    public List<IFile> items = new ArrayList<>();
    /**
     * Screen width minus 30dp, split three ways. For example, a 1080 px screen at density 3 gives
     * 30dp = 90 px, and (1080 - 90) / 3 = 330 px per side.
     */
    public int thumbSize = (DensityUtil.getScreenWidth(AppContext.getContext()) - DensityUtil.dp2px(AppContext.getContext(), 30.0F)) / 3;
    public OnItemClickListener itemListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<IFile> newItems) {
        // Copies into the adapter's own list after clearing it, so a null or empty input leaves no
        // items.
        items.clear();
        if (newItems != null && !newItems.isEmpty()) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_child_item_layout, parent, false);
        return new ItemViewHolder(view);
    }

    public void setItemListener(OnItemClickListener l) {
        this.itemListener = l;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int pos) {
        IFile file = items.get(pos);
        if (file != null) {
            // Loads the image at getDeletePath into the thumbnail at thumbSize on both sides.
            ImageLoader.load(holder.thumbView.getContext(), holder.thumbView, file.getDeletePath(), thumbSize, thumbSize, 5);
            holder.selectView.setImageResource(file.isSelect() ? R.drawable.icon_selected : R.drawable.icon_unselected);
            holder.selectView.setOnClickListener(v -> {
                // itemListener is read when the click happens, so a later setItemListener call
                // also applies to cells that are already bound.
                if (itemListener != null) {
                    itemListener.onSelectClick(file, pos);
                }
            });
            holder.thumbView.setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.onItemClick(file, pos);
                }
            });
        }
    }

    /**
     * An inner class rather than a static one, so the constructor can read the adapter's
     * thumbSize.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public ImageView selectView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.iv_bg);
            selectView = itemView.findViewById(R.id.iv_select);
            // Overwrites the inflated size so every cell is a thumbSize square; the params exist
            // because inflate was given the parent.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = thumbSize;
            params.height = thumbSize;
            itemView.setLayoutParams(params);
        }
    }

    public interface OnItemClickListener {
        void onSelectClick(IFile item, int pos);

        void onItemClick(IFile item, int pos);
    }
}
