/*
 * Holds one square thumbnail cell: the image, a selection mark, a 'more' count label, and a video
 * badge over a background view. The constructor binds the views with ButterKnife and sizes the
 * image to the adapter's cell size. bindItem shows either the selection mark or the remaining
 * count, and loads the thumbnail at that size. clearImage cancels the Glide load when the adapter
 * recycles the cell.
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

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivImg;
    public ImageView ivSelect;
    public TextView tvLastCount;
    public View viewBg;
    public ImageView ivVideo;

    public int imageSize;

    public ChildViewHolder(View itemView, int itemSize) {
        super(itemView);
        // This must run before the sizing below, because it is what fills ivImg.
        ButterKnife.bind(this, itemView);

        this.imageSize = itemSize;

        ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        ivImg.setLayoutParams(layoutParams);
    }

    public void bindItem(final IPhotoItem data, boolean hasLastCount, int lastCount) {

        if (data == null) {
            return;
        }

        // If the image view has no context, the whole bind is skipped and the cell keeps its old
        // content.
        if (ivImg == null || ivImg.getContext() == null) {
            return;
        }

        ivSelect.setImageResource(data.isSelected() ? R.drawable.icon_selected : R.drawable.icon_unselected);
        ivSelect.setVisibility(hasLastCount ? View.GONE : View.VISIBLE);
        tvLastCount.setVisibility(hasLastCount ? View.VISIBLE : View.GONE);
        // The text is set even when the label is hidden, with lastCount as the format argument.
        tvLastCount.setText(String.format(tvLastCount.getResources().getString(R.string.last_photo_count), lastCount));
        ImageLoader.load(ivImg.getContext(), ivImg, data.getFilePath(), imageSize, imageSize);
        boolean isVideo = data instanceof VideoItem;
        // On a 'more' tile the video badge and its background stay hidden, even for a video item.
        viewBg.setVisibility(isVideo && !hasLastCount ? View.VISIBLE : View.GONE);
        ivVideo.setVisibility(isVideo && !hasLastCount ? View.VISIBLE : View.GONE);
    }

    public void clearImage() {
        if (ivImg != null && ivImg.getContext() != null) {
            Glide.with(ivImg.getContext()).clear(ivImg);
        }
    }
}
