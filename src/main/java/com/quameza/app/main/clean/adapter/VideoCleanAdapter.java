/*
 * Lists the categories of a video scan as flat rows, one ScanItem each, with a spinning icon while
 * that item is still scanning. setItems replaces all contents at once and redraws every row. A
 * later change with a boolean payload lets the caller stop one row's spinner without a full
 * rebind. One rotation animation, loaded in the constructor, is used by all rows.
 */
package com.quameza.app.main.clean.adapter;

import app.core.ScanItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

public class VideoCleanAdapter extends RecyclerView.Adapter<VideoCleanAdapter.VideoCleanGroupVH> {

    public List<ScanItem> items;
    public Context context;
    /**
     * Loaded once and started on the select view of each scanning row.
     */
    public Animation rotateAnim;

    public VideoCleanAdapter(Context context) {
        this.context = context;
        rotateAnim = AnimationUtils.loadAnimation(this.context, R.anim.rotate_anim);
    }

    /**
     * The list is created on first use and cleared before copying, so the adapter never holds the
     * caller's list; a null or empty argument leaves it empty.
     */
    public void setItems(List<ScanItem> initItems) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        if (initItems == null || initItems.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        items.addAll(initItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero until setItems first runs, since items starts null.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public VideoCleanGroupVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_video_group, parent, false);
        return new VideoCleanGroupVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoCleanGroupVH holder, int position) {
        // A null entry skips binding, and the recycled holder keeps its old contents.
        ScanItem item = items.get(position);
        if (null == item) {
            return;
        }
        holder.indicatorView.setImageResource(item.getIconRes());
        // getNameRes gives a string resource id, resolved through the adapter's context.
        holder.nameView.setText(context.getString(item.getNameRes()));
        // Scanning items show the rotating scan icon; finished ones the still finished icon, also
        // when the holder was last used for a scanning row.
        if (item.isScanning()) {
            holder.selectView.setImageResource(R.drawable.xuxianhui);
            holder.selectView.startAnimation(rotateAnim);
        } else {
            holder.selectView.clearAnimation();
            holder.selectView.setImageResource(R.drawable.icon_saomiaowancheng);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VideoCleanGroupVH holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full rebind, as RecyclerView sends for new rows or for changes
        // without a payload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // A false payload marks the scan of this item as finished.
            boolean isScanning = (boolean) payloads.get(0);
            if (!isScanning) {
                holder.selectView.clearAnimation();
                holder.selectView.setImageResource(R.drawable.icon_saomiaowancheng);
            }
        }
    }

    public class VideoCleanGroupVH extends RecyclerView.ViewHolder {
        public ImageView indicatorView;
        public TextView nameView;
        public ImageView selectView;

        public VideoCleanGroupVH(@NonNull View itemView) {
            super(itemView);
            indicatorView = itemView.findViewById(R.id.iv_indicator);
            nameView = itemView.findViewById(R.id.tv_name);
            selectView = itemView.findViewById(R.id.iv_select_status);
        }
    }
}
