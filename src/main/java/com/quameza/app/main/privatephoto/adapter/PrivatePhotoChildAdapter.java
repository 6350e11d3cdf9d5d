/*
 * Shows the first photos of one folder as a 4-wide strip inside a folder row, capped at 8 tiles.
 * When a folder holds more than 8 items, the last visible tile becomes a "more" tile that opens
 * the folder's full list. In select mode a tap toggles the item's selection; in normal mode taps
 * and long presses go to the listener.
 */
package com.quameza.app.main.privatephoto.adapter;

import app.core.AppContext;
import app.core.AppContextHolder;
import app.core.DensityUtil;
import app.core.Logger;
import app.core.PhotoItemClickListener;
import app.core.PrivatePhotoManager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.main.privatephoto.PrivatePhotoGoneListActivity;
import com.quameza.app.main.privatephoto.viewholder.PrivatePhotoChildViewHolder;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 私人照片适配器
 */
public class PrivatePhotoChildAdapter extends RecyclerView.Adapter<PrivatePhotoChildViewHolder> {

    public List<IPhotoItem> photoItems;

    public int photoType;
    public int itemSize;
    /**
     * The count shown on the "more" tile; it is 0 when the folder fits in 8 tiles.
     */
    public int overflowCount;
    /**
     * The index of the folder this strip belongs to, which is passed on when the full list is
     * opened.
     */
    public int position;
    public PhotoItemClickListener listener;
    public boolean selectMode;
    public PrivatePhotoChildAdapter(int photoType) {
        this.photoType = photoType;
        photoItems = new ArrayList<>();
        // Each tile's size is a quarter of the screen width minus 20 dp. For example, a 1080 px
        // wide screen at density 3 gives (1080 - 60) / 4 = 255 px.
        itemSize = (DensityUtil.getScreenWidth(AppContext.getContext()) - DensityUtil.dp2px(AppContext.getContext(), 20.0F)) / 4;
    }

    public void setListener(PhotoItemClickListener listener) {
        this.listener = listener;
    }



    @Override
    public int getItemCount() {
        return photoItems.size();
    }

    /**
     * The mode is set before setPhotos so that the rebind it triggers already uses the new mode.
     */
    public void setPhotosWithMode(List<IPhotoItem> children, int position, boolean selectMode) {
        this.selectMode = selectMode;
        setPhotos(children,position);
    }
    @NonNull
    @Override
    public PrivatePhotoChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_selected_child, parent, false);

        return new PrivatePhotoChildViewHolder(v, itemSize);
    }

    /**
     * Replaces the tiles and records the folder index, then recomputes the overflow. For example,
     * 12 children show the first 8, and overflowCount is 12 - 8 + 1 = 5, which counts the four
     * hidden items plus the eighth tile that the "more" badge covers.
     */
    public void setPhotos(List<IPhotoItem> children, int position) {
        Logger.log(PrivatePhotoChildAdapter.class.getSimpleName(), "updateData position=" + position);

        this.position = position;
        photoItems.clear();

        int total = children == null ? 0 : children.size();
        overflowCount = 0;

        if (total > 0) {
            if (children.size() > 8) {
                photoItems.addAll(children.subList(0, 8));
                overflowCount = total - 8 + 1;
            } else {
                photoItems.addAll(children);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PrivatePhotoChildViewHolder holder, int position) {

        IPhotoItem photoItem = null;
        // Positions outside the list bind nothing and leave the holder as it was.
        if (position >= 0 && photoItems != null && photoItems.size() > position) {
            photoItem = photoItems.get(position);
        }

        if (photoItem == null) {
            return;
        }

        boolean more = false;

        // Only the eighth tile, and only when there is an overflow, gets the "more" treatment.
        if (position == photoItems.size() - 1 && overflowCount > 0) {
            more = true;
        }
        holder.bindItem(photoItem, more, overflowCount,selectMode);

       // The lambdas below need effectively final copies of these locals.
       boolean finalMore = more;
        IPhotoItem finalPhotoItem = photoItem;
        // Inside this listener, this.position is the folder index, while position is the tile's
        // index at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (finalMore) {
                PrivatePhotoGoneListActivity.start(holder.itemView.getContext(), this.position, photoType);
                // The manager is told about the opened list 200 ms later, after the new screen has
                // been started.
                holder.itemView.postDelayed(() -> {
                    PrivatePhotoManager manager = AppContextHolder.getInstance().createInstance(PrivatePhotoManager.class);
                    manager.onGoneListOpened();
                }, 200L);
            } else {
               // In select mode the tile's own icon is updated right away, before the listener
               // hears about the tap.
               if(selectMode){
                   finalPhotoItem.setSelected(!finalPhotoItem.isSelected());
                   holder.updateSelectIcon(finalPhotoItem.isSelected());
               }
                if (listener != null) {
                    listener.onItemClick(finalPhotoItem, position);
                }
            }
        });

        holder.itemView.setOnLongClickListener((e) -> {
            // In select mode the long press is not consumed, so releasing the press falls through
            // to the click listener and toggles the tile.
            if (selectMode) {
                return  false;
            }
            if (listener != null) {
                listener.onItemLongClick(finalPhotoItem, position);
            }
            // Consumed, so the release does not also fire the click and open the detail screen.
            return true;
        });
    }

    @Override
    public void onViewRecycled(@NonNull PrivatePhotoChildViewHolder holder) {
        super.onViewRecycled(holder);
        // The holder's image is cleared so that a recycled tile does not briefly show the previous
        // photo.
        holder.clearImage();
    }
}
