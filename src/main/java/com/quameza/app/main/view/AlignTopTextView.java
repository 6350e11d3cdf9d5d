/*
 * Draws this text shifted up or down so the top of its glyphs lines up with the top of another
 * TextView's glyphs, which is looked up by id from the root view on every draw. Only the drawing
 * moves; the view's measured size and position stay the same.
 */
package com.quameza.app.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单位文字：文字顶部和另一个 TextView（数值）的文字顶部对齐。
 */
public class AlignTopTextView extends AppCompatTextView {
    private int anchorId;
    private final int[] location = new int[2];

    public AlignTopTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlignTextTop(int anchorViewId) {
        anchorId = anchorViewId;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An id of 0, or an id not found under the root view, draws the text normally.
        TextView anchor = anchorId == 0 ? null : getRootView().findViewById(anchorId);
        if (anchor == null) {
            super.onDraw(canvas);
            return;
        }
        canvas.save();
        // Example: anchor text top at window y 110 and own text top at y 125 shift the drawing up
        // by 15 px.
        canvas.translate(0, textTop(anchor) - textTop(this));
        super.onDraw(canvas);
        canvas.restore();
    }

    /**
     * 文字顶部在窗口中的 y 坐标。
     */
    private float textTop(TextView view) {
        view.getLocationInWindow(location);
        // ascent is negative, so adding it moves from the baseline up to the font's ascent line.
        return location[1] + view.getBaseline() + view.getPaint().getFontMetrics().ascent;
    }
}
