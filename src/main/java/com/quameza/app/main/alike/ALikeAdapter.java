/*
 * One adapter serves every alike screen: setData swaps in a list and an itemType, and itemType
 * alone picks one of three layouts for all rows. What onBindViewHolder does depends on which views
 * the inflated layout has, since Holder leaves the missing ones null. Clicks go to one
 * ItemClickListener. Tapping the check mark always calls onItemClick. Tapping the row calls
 * onItemClick for a hub row and onItemChanged for a selectable one.
 */
package com.quameza.app.main.alike;

import app.core.FileSizeFormatter;
import app.core.ImageLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.spaceclean.IFile;
import com.onetap.clean.guarder.R;

import java.util.List;

/**
 * Cells of the "alike" screens by itemType: "dim" and "shorts" a square thumbnail with a check mark,
 * "group" a row of the hub (title, file count, size), anything else ("cache") a file row.
 * Keeps the caller's list, so items removed from it go on the next notify.
 */
public class ALikeAdapter extends RecyclerView.Adapter<ALikeAdapter.Holder> {

    public List<IFile> data;
    public String itemType;
    public ItemClickListener listener;

    public void setData(List<IFile> data, String itemType) {
        this.data = data;
        this.itemType = itemType;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Ignores position and returns view type 0 for dim and shorts, 2 for group and 1 for
        // anything else, so one list never mixes layouts.
        return "dim".equals(itemType) || "shorts".equals(itemType) ? 0 : "group".equals(itemType) ? 2 : 1;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_recycle_child_item_layout : viewType == 2 ? R.layout.item_space_other : R.layout.item_space_detail_other_layout;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        if (viewType == 0) {
            // three square cells per row
            view.getLayoutParams().width = parent.getResources().getDisplayMetrics().widthPixels / 3;
            // Height copies width to make the cell square; on a 1080-pixel-wide screen each cell
            // is 360 by 360.
            view.getLayoutParams().height = view.getLayoutParams().width;
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        IFile file = data.get(position);
        // Only the grid layout has iv_bg. Its thumbnail is requested at the cell's own width, for
        // example 360 by 360.
        if (holder.thumb != null) {
            int size = holder.itemView.getLayoutParams().width;
            ImageLoader.load(holder.itemView.getContext(), holder.thumb, file.getPath(), size, size);
            holder.select.setImageResource(file.isSelect() ? R.drawable.icon_selected : R.drawable.icon_unselected);
        } else if (holder.select != null) {
            holder.icon.setImageResource(R.drawable.icon_default_file);
            holder.select.setImageResource(file.isSelect() ? R.drawable.icon_page_selected : R.drawable.icon_page_unselected);
        } else {
            // A hub row: the group key in path picks the icon, and a negative count means the scan
            // has not finished.
            holder.icon.setImageResource("cache".equals(file.getPath()) ? R.drawable.icon_space_file : R.drawable.icon_space_picture);
            holder.des.setText(file.count < 0 ? "正在扫描…" : file.count + " 个文件");
        }
        if (holder.title != null) {
            holder.title.setText(file.getName());
            holder.size.setText(FileSizeFormatter.format(file.getSize()));
        }
        if (holder.select != null) {
            // The lambda captures the file and position of this bind; rows are rebound on
            // notifyDataSetChanged, which refreshes them.
            holder.select.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(file, position);
                }
            });
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // a hub row opens its group; a file cell is selected through SelectionHelper
                if (holder.select == null) {
                    listener.onItemClick(file, position);
                } else {
                    // getItemCount is passed as the size argument, the current length of the list.
                    listener.onItemChanged(file, getItemCount(), position);
                }
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public ImageView icon;
        public ImageView select;
        public TextView title;
        public TextView size;
        public TextView des;

        /**
         * findViewById returns null for IDs the layout lacks, which is how onBindViewHolder tells
         * the three layouts apart.
         */
        public Holder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_bg);
            icon = itemView.findViewById(R.id.iv_icon);
            select = itemView.findViewById(R.id.iv_select);
            title = itemView.findViewById(R.id.tv_title);
            size = itemView.findViewById(R.id.tv_size);
            des = itemView.findViewById(R.id.tv_des);
        }
    }

    public interface ItemClickListener {
        void onItemClick(IFile file, int position);

        void onItemChanged(IFile file, int size, int position);
    }
}
