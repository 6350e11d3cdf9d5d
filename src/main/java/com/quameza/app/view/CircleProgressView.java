/*
 * Draws a ring as two arcs on one oval: a full light gray circle and a round-capped arc whose
 * sweep is the progress fraction of 360 degrees. setProgress and setProgressColor store their
 * value and invalidate, and onDraw fits the oval to the current size on every draw.
 */
package com.quameza.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度：灰色底环上画一段进度弧，从 12 点方向顺时针。
 */
public class CircleProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp in pixels, for example 18 px at density 3.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.BLUE);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /**
     * @param progress 0..1
     */
    public void setProgress(float progress) {
        // Values outside 0..1 are clamped, so 1.5 draws a full ring and -0.2 draws none.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = backPaint.getStrokeWidth() / 2;
        // Inset by half the stroke width so the stroke stays inside the bounds; a non-square view
        // gives an ellipse.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // -90 degrees is 12 o'clock because 0 is 3 o'clock. Example: progress 0.25 sweeps 90
        // degrees clockwise, ending at 3 o'clock.
        canvas.drawArc(oval, -90, 360 * progress, false, progressPaint);
    }
}
