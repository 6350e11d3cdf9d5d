/*
 * Holds the views of one result card, which ButterKnife fills in the constructor. CardAdapter
 * either writes a CardItem into them or hides the content area and shows the ad frame.
 */
package com.quameza.app.main.result;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

public class CardViewHolder extends BaseCompleteViewHolder {
    public ImageView ivIcon;
    public FrameLayout flIconContainer;
    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvExecute;
    public CardView mCardView;
    /**
     * The card's content area, hidden when this holder serves the ad slot.
     */
    public ConstraintLayout mConstraintLayout;
    /**
     * Container the native ad is shown in; made visible only once an ad is shown.
     */
    public FrameLayout mFrameLayout;

    public CardViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
