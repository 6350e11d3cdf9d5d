/*
 * Shows one category's image or video files as square thumbnails, each with a size label and a
 * selection mark. Tapping the selection area asks SpaceManager to toggle the file at that type and
 * position. The mark itself changes only on a later bind, since it is drawn from file.isSelect().
 * When a holder is recycled, its Glide image is cleared so a reused tile does not show the old
 * thumbnail.
 */
package com.quameza.app.main.spaceclean.adapter;

import app.core.AppContext;
import app.core.AppContextHolder;
import app.core.DensityUtil;
import app.core.FileSizeFormatter;
import app.core.ImageLoader;
import app.core.SpaceManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quameza.app.bean.spaceclean.IFile;
import com.quameza.app.main.spaceclean.ImageDetailActivity;
import com.onetap.clean.guarder.R;

import java.util.List;

/**
 * Grid of image or video files for one category, three square tiles per row. Type 1 (videos)
 * shows the video overlay on each tile. For type 0 (images), a tap opens ImageDetailActivity.
 */
public class SpaceDetailImgVideoAdapter extends SpaceBaseAdapter<RecyclerView.ViewHolder> {
    /**
     * May be null, in which case the grid is empty.
     */
    public List<IFile> files;

    public Context context;

    public int itemSize;

    /**
     * Category index. 1 shows the video overlay and 0 enables tap-to-detail. It is also passed to
     * toggleSelect.
     */
    public int type;

    public SpaceManager service;

    public SpaceDetailImgVideoAdapter(Context context, List<IFile> files, int type) {
        this.context = context;
        this.files = files;
        this.type = type;
        this.service = AppContextHolder.getInstance().getService(SpaceManager.class);
        // Three tiles share the screen width minus 40dp. If 40dp is 120px on a 1080px screen, each
        // tile is 960 / 3 = 320px.
        int width = DensityUtil.getScreenWidth(AppContext.get()) - DensityUtil.dpToPx(AppContext.get(), 40.0F);
        itemSize = width / 3;
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (files == null) {
            return;
        }

        IFile file = files.get(position);
        // A null entry returns early, which leaves the holder's views and listeners from its
        // previous bind.
        if (file == null) {
            return;
        }

        String url = file.getPath();
        ImageItemHolder holder = (ImageItemHolder) viewHolder;
        holder.videoLayout.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        ImageLoader.load(context, holder.bgImage, url, itemSize, itemSize);
        holder.sizeText.setText(FileSizeFormatter.format(file.getSize()));
        holder.selectImage.setImageResource(file.isSelect() ?
                R.drawable.icon_selected : R.drawable.icon_unselected);
        holder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time. This listener does not redraw the mark
                // itself.
                service.toggleSelect(type, position);
            }
        });
        holder.bgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only type 0 opens a detail screen; for any other type a tap has no visible
                // effect.
                if (type == 0) {
                    // The 0 passed here matches this adapter's type, since only type 0 reaches
                    // this line.
                    ImageDetailActivity.start(SpaceDetailImgVideoAdapter.this.context, 0, position, ImageDetailActivity.SOURCE_LIST);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_space_detail_img_layout,
                viewGroup, false);
        return new ImageItemHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the thumbnail through Glide before the holder is reused for another file.
        if (holder instanceof ImageItemHolder) {
            ((ImageItemHolder) holder).clearImage();
        }
    }

    public class ImageItemHolder extends RecyclerView.ViewHolder {
        public ImageView bgImage;
        public TextView sizeText;
        public ImageView selectImage;
        public LinearLayout videoLayout;
        public LinearLayout selectLayout;

        public ImageItemHolder(@NonNull View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.iv_bg);
            sizeText = itemView.findViewById(R.id.tv_size);
            selectImage = itemView.findViewById(R.id.iv_select);
            videoLayout = itemView.findViewById(R.id.ll_video);
            selectLayout = itemView.findViewById(R.id.ll_select);
            // Inflating against the parent with attachToRoot false gives itemView its layout
            // params. Here they are resized once per holder to the square tile size.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.height = itemSize;
            params.width = itemSize;
            itemView.setLayoutParams(params);
        }

        public final void clearImage() {
            if (context != null && bgImage != null) {
                Glide.with(context).clear(bgImage);
            }
        }
    }
}
