/*
 * An AppCompatRatingBar that adds only the layout constructor and otherwise behaves as its parent.
 */
package com.quameza.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * 五星评分条。
 */
public class StarRatingBar extends AppCompatRatingBar {
    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
