/*
 * Reserves a strip of the given height below every row, then paints that strip in the given color,
 * inset by the margins. The lines therefore sit in the gaps that getItemOffsets leaves.
 */
package com.quameza.app.main.base.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：每行下面一条 height 像素高的线，左右各留边距。
 */
public class DividerDecor extends RecyclerView.ItemDecoration {
    private final int height;
    private final int marginLeft;
    private final float marginRight;
    private final Paint paint = new Paint();

    public DividerDecor(int height, int marginLeft, float marginRight, int color) {
        this.height = height;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        float left = parent.getPaddingLeft() + marginLeft;
        // Example: with width 1080, no padding and margins of 48 and 48, the line runs from x 48
        // to 1032. A child whose bottom is at 200, with height 2, gets a rectangle from 200 to
        // 202.
        float right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            float top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
