/*
 * Holds the views of one child row in the expandable list, looked up once when the holder is
 * created so that WeChatAdapter.onBindChildViewHolder can fill them on every rebind without
 * searching the layout again.
 */
package com.quameza.app.main.wechat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.onetap.clean.guarder.R;

public class ChildViewHolder extends RecyclerView.ViewHolder {
    public ImageView arrow;
    public ImageView icon;
    public TextView title;
    public TextView subTitle;
    public TextView size;

    public ChildViewHolder(@NonNull View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_icon);
        title = itemView.findViewById(R.id.tv_title);
        subTitle = itemView.findViewById(R.id.tv_sub_title);
        size = itemView.findViewById(R.id.tv_size);
        // Bound to iv_jiantou; the adapter puts either a select/unselect icon or icon_jiantou in
        // it, depending on the group's title.
        arrow = itemView.findViewById(R.id.iv_jiantou);
    }
}
