/*
 * Holds one thumbnail cell like ChildViewHolder, but here the caller decides whether the selection
 * mark shows. updateSelectIcon can refresh the mark alone, without reloading the image. The
 * constructor squares the image to the given size, and clearImage cancels the Glide load when the
 * cell is recycled.
 */
package com.quameza.app.main.privatephoto.viewholder;

import app.core.ImageLoader;
import com.bumptech.glide.Glide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.bean.privatephoto.VideoItem;
import com.onetap.clean.guarder.R;

public class PrivatePhotoChildViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivImg;
    public ImageView ivSelect;
    public TextView tvLastCount;
    public View viewBg;
    public ImageView ivVideo;
    public int imageSize;

    public PrivatePhotoChildViewHolder(View itemView, int itemSize) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.imageSize = itemSize;

        ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        ivImg.setLayoutParams(layoutParams);
    }

    /**
     * There is no null check here, so data must not be null.
     */
    public void bindItem(final IPhotoItem data, boolean hasLastCount, int lastCount, boolean isShowSelect) {

        tvLastCount.setVisibility(hasLastCount ? View.VISIBLE : View.GONE);
        tvLastCount.setText(String.format(tvLastCount.getResources().getString(R.string.last_photo_count), lastCount));

        ImageLoader.load(ivImg.getContext(), ivImg, data.getFilePath(), imageSize, imageSize);

        // The mark shows only when the caller asks for it and the cell is not a 'more' tile.
        ivSelect.setVisibility(isShowSelect && !hasLastCount ? View.VISIBLE : View.GONE);
        // The icon is set even when the mark is hidden, so it is already right if the mark is
        // shown later.
        updateSelectIcon(data.isSelected());

        boolean isVideo = data instanceof VideoItem;
        // The video badge shows for every video item, even on a 'more' tile.
        viewBg.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        ivVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);
    }

    public void clearImage() {
        if (ivImg != null && ivImg.getContext() != null) {
            Glide.with(ivImg.getContext()).clear(ivImg);
        }
    }

    public void updateSelectIcon(boolean isSelected) {
        // Returns without doing anything once unbind has cleared the field.
        if (ivSelect == null) {
            return;
        }

        ivSelect.setImageResource(isSelected ? R.drawable.icon_selected : R.drawable.icon_unselected);
    }
}
