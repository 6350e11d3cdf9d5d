/*
 * Holds the four views of one child row (name, icon, size text and selection icon), looked up once
 * by id in the constructor, so the clean adapters can set them on every bind without searching the
 * layout again.
 */
package com.quameza.app.main.clean.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.onetap.clean.guarder.R;

public class ChildVH extends RecyclerView.ViewHolder {
    public TextView nameView;
    public ImageView iconView;
    public TextView sizeView;
    public ImageView selectView;

    public ChildVH(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_name);
        iconView = itemView.findViewById(R.id.iv_icon);
        sizeView = itemView.findViewById(R.id.tv_size);
        selectView = itemView.findViewById(R.id.iv_select_status);
    }
}
