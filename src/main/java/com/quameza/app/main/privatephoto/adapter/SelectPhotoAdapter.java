/*
 * Shows every photo of one group in square cells, with no cap and no 'more' tile. The list is
 * copied once in the constructor and again on each setPhotos, and each setPhotos call redraws the
 * whole grid. A tap flips the item's selected flag and then reports it to an optional listener.
 * The last cell gets a 100dp bottom margin.
 */
package com.quameza.app.main.privatephoto.adapter;

import app.core.DensityUtil;
import app.core.AppContext;
import app.core.PhotoItemClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.main.privatephoto.viewholder.ChildViewHolder;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

public class SelectPhotoAdapter extends RecyclerView.Adapter<ChildViewHolder> {

    public List<IPhotoItem> photos = new ArrayList<>();
    public int itemSize;
    public PhotoItemClickListener itemClickListener;

    public SelectPhotoAdapter(List<IPhotoItem> list) {
        // Only references are copied, and null or empty input leaves the grid empty.
        if (list != null && !list.isEmpty()) photos.addAll(list);
        // This is the same cell size as the child grid uses: (screen width - 20dp) / 4.
        itemSize = (DensityUtil.getScreenWidth(AppContext.getContext()) - DensityUtil.dpToPx(AppContext.getContext(), 20.0f)) / 4;
    }

    public void setPhotos(List<IPhotoItem> listInfos) {
        photos.clear();
        if (listInfos != null && listInfos.isEmpty() == false) {
            photos.addAll(listInfos);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo_selected_child, viewGroup, false);
        return new ChildViewHolder(view, itemSize);
    }

    public void setOnItemClickListener(PhotoItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder viewHolder, int position) {
        IPhotoItem data = null;
        if (photos != null && position >= 0 && photos.size() > position) {
            data = photos.get(position);
        }

        final IPhotoItem finalInfo = data;
        if (finalInfo == null) {
            return;
        }

        // This grid has no 'more' tile, so hasLastCount is always false and the count is never
        // used.
        viewHolder.bindItem(data, false, 0);

        viewHolder.itemView.setOnClickListener(v -> {
            // The flag is flipped before the listener is told, so the listener receives the new
            // state.
            finalInfo.setSelected(!finalInfo.isSelected());
            if (itemClickListener != null) {
                itemClickListener.onItemClick(finalInfo, position);
            }
        });

        // The margin is set on every bind, not only on the last cell. Otherwise a recycled view
        // would keep the 100dp it got at an earlier last position.
        boolean isBottom = getItemCount() - 1 == position;
        // The cast holds because RecyclerView's own LayoutParams extend MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();
        params.bottomMargin = DensityUtil.dpToPx(viewHolder.itemView.getContext(), isBottom ? 100.0f : 0.0f);
        viewHolder.itemView.setLayoutParams(params);

    }

    @Override
    public void onViewRecycled(@NonNull ChildViewHolder holder) {
        super.onViewRecycled(holder);
        holder.clearImage();
    }

}
