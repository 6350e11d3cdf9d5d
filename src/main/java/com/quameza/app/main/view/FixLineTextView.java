/*
 * Exposes setHeight, in pixels, as setFixHeight, so the view keeps that height whatever the number
 * of text lines.
 */
package com.quameza.app.main.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 高度固定的 TextView：换了文字行数变化，高度也不变。
 */
public class FixLineTextView extends AppCompatTextView {
    public FixLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixHeight(int height) {
        setHeight(height);
    }
}
