/*
 * Animates three rings by redrawing every frame while started: each onDraw sizes the rings from
 * the time since start() and posts the next frame. Detaching resets startTime, after which onDraw
 * returns without posting, so the loop stops until start() is called again.
 */
package com.quameza.app.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 从中心向外扩散、逐渐变淡的圆圈（水波纹）。start() 之后一直播放，离开窗口时停止。
 */
public class DiffuseView extends View {
    private static final long PERIOD = 2000;
    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime = -1;

    public DiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        startTime = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (startTime < 0) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long elapsed = SystemClock.uptimeMillis() - startTime;
        for (int i = 0; i < RINGS; i++) {
            // Rings are offset by 2000/3 = 666 ms in integer math. Example: 500 ms after start,
            // ring 1 is at (500 + 666) % 2000 / 2000 = 0.583, so its radius is 0.583 of the
            // maximum and its alpha is 50.
            float fraction = ((elapsed + i * PERIOD / RINGS) % PERIOD) / (float) PERIOD;
            paint.setAlpha((int) (120 * (1 - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
        postInvalidateOnAnimation();
    }
}
