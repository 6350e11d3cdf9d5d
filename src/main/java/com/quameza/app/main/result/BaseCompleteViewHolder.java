/*
 * Common row type for the result page's list; it adds nothing to RecyclerView.ViewHolder.
 */
package com.quameza.app.main.result;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 结果页列表各种行（头部、卡片）的共同父类。
 */
public class BaseCompleteViewHolder extends RecyclerView.ViewHolder {
    public BaseCompleteViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
