/*
 * Fills one folder's grid of thumbnails inside a GroupViewHolder and shows at most eight photos.
 * updateData records which group the grid belongs to and caps the list. When a folder has more
 * than eight photos, the eighth cell becomes a 'more' tile, and tapping it opens
 * SelectPhotoActivity for that group. Any other tap flips the item's selected flag and reports it
 * to the listener. GroupViewHolder uses that report to update the folder and then calls updateData
 * again.
 */
package com.quameza.app.main.privatephoto.adapter;

import app.core.DensityUtil;
import app.core.AppContext;
import app.core.PhotoItemClickListener;
import core.LogUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.main.privatephoto.SelectPhotoActivity;
import com.quameza.app.main.privatephoto.viewholder.ChildViewHolder;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

public class PrivatePhotoSelectedChildAdapter extends RecyclerView.Adapter<ChildViewHolder> {

    public List<IPhotoItem> photos = new ArrayList<>();
    public int lastCount;
    public int groupPosition;
    public int itemSize;
    public PhotoItemClickListener itemClickListener;

    public PrivatePhotoSelectedChildAdapter() {
        // The cell side is the screen width less 20dp, split into four. For example, on a 1080px
        // screen where 20dp comes to 60px, each cell is (1080 - 60) / 4 = 255px.
        itemSize = (DensityUtil.getScreenWidth(AppContext.getContext()) - DensityUtil.dpToPx(AppContext.getContext(), 20.0f)) / 4;
    }

    public void setOnItemClickListener(PhotoItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public void updateData(List<IPhotoItem> listInfos, int position) {
        LogUtil.log(PrivatePhotoSelectedChildAdapter.class.getSimpleName(), "updateData position=" + position);
        groupPosition = position;
        photos.clear();
        int count = listInfos == null ? 0 : listInfos.size();
        // Reset on every call, so a group that drops to eight or fewer photos loses its 'more'
        // tile.
        lastCount = 0;
        if (count > 0) {
            if (listInfos.size() > 8) {
                photos.addAll(listInfos.subList(0, 8));

                // Only the first 8 photos are shown; the last cell shows how many remain
                lastCount = count - 8 + 1;
            } else {
                photos.addAll(listInfos);
            }
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo_selected_child, viewGroup, false);
        return new ChildViewHolder(view, itemSize);
    }


    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder viewHolder, int position) {
        IPhotoItem data = null;
        if (position >= 0 && photos != null && photos.size() > position) {
            data = photos.get(position);
        }

        IPhotoItem finalData = data;
        if (finalData == null) {
            return;
        }

        // Only the last shown cell carries the tile, and only when lastCount was set by
        // updateData.
        final boolean hasLastCount = position == photos.size() - 1 && lastCount > 0;
        viewHolder.bindItem(data, hasLastCount, lastCount);

        viewHolder.itemView.setOnClickListener(v -> {
            if (hasLastCount) {
                SelectPhotoActivity.start(viewHolder.itemView.getContext(), groupPosition);
            } else {
                // The flag is flipped before the listener runs, so the listener sees the new
                // state.
                finalData.setSelected(!finalData.isSelected());
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(finalData, position);
                }
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull ChildViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the Glide request keeps a recycled cell from showing, or later receiving, the
        // old image.
        holder.clearImage();
    }

}
