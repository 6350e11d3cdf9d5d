/*
 * Wraps the result page's header view as a list row, adding nothing to BaseCompleteViewHolder.
 */
package com.quameza.app.main.result;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 结果页的头部行，直接包住 CompletePageActivity 给的头部视图。
 */
public class CardHeadViewHolder extends BaseCompleteViewHolder {
    public CardHeadViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
