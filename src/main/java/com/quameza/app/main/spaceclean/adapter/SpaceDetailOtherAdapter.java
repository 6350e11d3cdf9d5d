/*
 * Shows the non-media files of one category as rows with an icon, name, size and selection mark.
 * The icon depends on the adapter's type, not on each file. Tapping the mark asks SpaceManager to
 * toggle that file's selection. The row shows the new state only after the adapter is rebound,
 * because the mark is drawn from item.isSelect().
 */
package com.quameza.app.main.spaceclean.adapter;

import app.core.AppContextHolder;
import app.core.FileSizeFormatter;
import app.core.SpaceManager;

import android.content.Context;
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

public class SpaceDetailOtherAdapter extends SpaceBaseAdapter<RecyclerView.ViewHolder> {
    /**
     * May be null, which shows an empty list.
     */
    public List<IFile> files;

    /**
     * Category index. It picks the row icon in onBindViewHolder and is passed to toggleSelect.
     */
    public int type;
    public SpaceManager service;
    public Context context;

    /**
     * The argument order here is (files, context, type), unlike SpaceDetailImgVideoAdapter.
     */
    public SpaceDetailOtherAdapter(List<IFile> files, Context context, int type) {
        this.files = files;
        this.context = context;
        this.type = type;
        this.service = AppContextHolder.getInstance().getService(SpaceManager.class);
    }

    @Override
    public int getItemCount() {
        return (files != null) ? files.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (files == null) {
            return;
        }
        IFile item = files.get(position);
        // A null entry returns early and leaves the holder as it was last bound.
        if (item == null) {
            return;
        }
        OtherItemHolder holder = (OtherItemHolder) viewHolder;
        int imageRes = R.drawable.icon_default_file;
        // Type 2 gets the audio icon and type 3 the document icon. Any other type keeps the
        // generic file icon.
        switch (type) {
            case 2:
                imageRes = R.drawable.icon_space_audio;
                break;
            case 3:
                imageRes = R.drawable.icon_default_doc;
                break;
            default:
                break;
        }
        holder.icon.setImageResource(imageRes);
        holder.size.setText(
                FileSizeFormatter.format(item.getSize()));
        holder.title.setText(item.getName());
        holder.selectImage.setImageResource(
                item.isSelect() ? R.drawable.icon_page_selected : R.drawable.icon_page_unselected);
        // Selection is kept in SpaceManager by type and by the position captured at bind time. The
        // list must be renotified after inserts or removals.
        holder.selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                service.toggleSelect(type, position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates from the adapter's context. The parent only supplies layout params, because the
        // view is not attached here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_space_detail_other_layout,
                viewGroup, false);
        return new OtherItemHolder(view);
    }

    public class OtherItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView size;
        public ImageView selectImage;

        public OtherItemHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            size = itemView.findViewById(R.id.tv_size);
            selectImage = itemView.findViewById(R.id.iv_select);
        }
    }
}
