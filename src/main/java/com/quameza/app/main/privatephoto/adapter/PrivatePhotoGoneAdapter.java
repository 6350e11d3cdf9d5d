/*
 * Shows every item of one hidden folder in a grid of quarter-width tiles, with no cap on the
 * count. In normal mode a tap asks the PrivatePhotoManager to prepare a detail view and opens
 * PrivatePhotoDetailActivity with it, and a long press goes to the listener. In select mode a tap
 * toggles the item's selection and reports it to the listener. The items are held in the adapter's
 * own list, which setPhotos and setPhotosWithMode replace.
 */
package com.quameza.app.main.privatephoto.adapter;

import app.core.AppContext;
import app.core.AppContextHolder;
import app.core.DensityUtil;
import app.core.PhotoItemClickListener;
import app.core.PrivatePhotoManager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;
import com.quameza.app.main.privatephoto.PrivatePhotoDetailActivity;
import com.quameza.app.main.privatephoto.viewholder.PrivatePhotoChildViewHolder;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 私人照片适配器
 */
public class PrivatePhotoGoneAdapter extends RecyclerView.Adapter<PrivatePhotoChildViewHolder> {

    public List<IPhotoItem> photos;
    /**
     * The folder's index in the manager's list, which is passed to prepareDetail along with the
     * tile position.
     */
    public int folderPosition;
    public int itemSize;
    public PhotoItemClickListener listener;
    public boolean selectMode;

    public PrivatePhotoGoneAdapter(List<IPhotoItem> photos, int folderPosition) {
        this.folderPosition = folderPosition;
        // Uses the same tile size as the strip adapter, a quarter of the screen width minus 20 dp,
        // so the tiles line up between the two views.
        itemSize = (DensityUtil.getScreenWidth(AppContext.getContext()) - DensityUtil.dp2px(AppContext.getContext(), 20.0F)) / 4;
        this.photos = new ArrayList<>();
        if (photos != null && !photos.isEmpty()) {
            this.photos.addAll(photos);
        }
    }

    /**
     * The mode is stored before the rebind so that every tile is drawn in the new mode.
     */
    public void setPhotosWithMode(List<IPhotoItem> photoItems, boolean selectMode) {
        this.selectMode = selectMode;
        setPhotos(photoItems);
    }


    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    @NonNull
    @Override
    public PrivatePhotoChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_selected_child, parent, false);

        return new PrivatePhotoChildViewHolder(v, itemSize);
    }

    public void setListener(PhotoItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty argument empties the grid.
     */
    public void setPhotos(List<IPhotoItem> photoItems) {

        photos.clear();
        if (photoItems != null && !photoItems.isEmpty()) {
            photos.addAll(photoItems);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PrivatePhotoChildViewHolder holder, int position) {
        IPhotoItem photoItem = getItem(position);
        if (photoItem == null) {
            return;
        }

        // Passing false and -1 means no tile here is ever a "more" tile.
        holder.bindItem(photoItem, false, -1,selectMode);

    holder.itemView.setOnClickListener((v) -> {

            if(!selectMode){
                IPrivatePhotoBean parent = photoItem.getParent();
                PrivatePhotoManager manager = AppContextHolder.getInstance().createInstance(PrivatePhotoManager.class);
                // The detail screen receives what prepareDetail returns, and the photo type is
                // taken from the item's parent folder.
                PrivatePhotoDetailActivity.start(holder.itemView.getContext(),
                        manager.prepareDetail(photoItem, folderPosition, position,parent.getPhotoType()),
                        parent.getPhotoType());
            }else{
                // The icon is updated at once, and the listener is then told so that counts
                // elsewhere can follow.
                photoItem.setSelected(!photoItem.isSelected());
                holder.updateSelectIcon(photoItem.isSelected());
                if ( listener != null) {
                    listener.onItemClick(photoItem, position);
                }
            }
        });

        holder.itemView.setOnLongClickListener((e) -> {

            // In select mode the long press is not consumed, so releasing it runs the click
            // listener and toggles the tile.
            if (selectMode) {
                return false;
            }
            if (listener != null) {
                listener.onItemLongClick(photoItem, position);
            }
            // Consumed, so the release does not also fire the click and open the detail screen.
            return true;
        });
    }


    @Override
    public void onViewRecycled(@NonNull PrivatePhotoChildViewHolder holder) {
        super.onViewRecycled(holder);
        holder.clearImage();
    }
    /**
     * Returns null for any index outside the list, and onBindViewHolder then leaves the holder
     * unbound.
     */
    public final IPhotoItem getItem(int position) {
        if (photos == null || position < 0 || position >= photos.size()) {
            return null;
        }

        return photos.get(position);
    }
}
