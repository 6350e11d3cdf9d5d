/*
 * Backs the folder list of the private gallery, with one row per IPrivatePhotoBean. It keeps its
 * own copy of the beans, a fixed photo type given to each view holder, and a select-mode flag that
 * every bound row receives. Callers can replace the whole list, switch the mode, or swap a single
 * folder in place.
 */
package com.quameza.app.main.privatephoto.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;
import com.quameza.app.main.privatephoto.viewholder.PrivatePhotoViewHolder;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 私人照片适配器
 */
public class PrivatePhotoAdapter extends RecyclerView.Adapter<PrivatePhotoViewHolder> {

    /**
     * The adapter's own list; setPhotos copies into it, so later changes to the caller's list do
     * not reach the adapter.
     */
    public List<IPrivatePhotoBean> photos = new ArrayList<>();
    public int photoType;
    public boolean selectMode;
    public PrivatePhotoAdapter(int photoType) {
        this.photoType = photoType;
    }
    /**
     * Leaves select mode before loading, so a fresh list always starts in normal mode.
     */
    public void resetPhotos(List<IPrivatePhotoBean> photoBeans) {
        this.selectMode = false;
        setPhotos(photoBeans);
    }

    /**
     * A null or empty argument leaves the list empty, and the whole list is redrawn in either
     * case.
     */
    public void setPhotos(List<IPrivatePhotoBean> photoBeans) {
        photos.clear();
        if (photoBeans != null && !photoBeans.isEmpty()) {
            photos.addAll(photoBeans);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @NonNull
    @Override
    public PrivatePhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_selected, parent, false);

        return new PrivatePhotoViewHolder(v, photoType);
    }

    /**
     * 设置选择模式
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * 更新文件夹图片信息
     */
    public void updatePhoto(IPrivatePhotoBean photoBean, int position) {

        // An out-of-range index or a null bean is ignored, so a stale position from another screen
        // cannot throw.
        if (photoBean == null || position < 0 || photos == null || position >= photos.size()) {
            return;
        }
        photos.set(position, photoBean);
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull PrivatePhotoViewHolder holder, int position) {

        IPrivatePhotoBean photo = null;
        if (position >= 0 && photos != null && photos.size() > position) {
            photo = photos.get(position);
        }
        // The third argument tells the holder whether this is the last row; with 3 folders it is
        // true only for position 2.
        holder.bindData(photo, position, position == getItemCount() - 1, selectMode);
    }
}
