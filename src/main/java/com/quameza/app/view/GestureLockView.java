/*
 * Tracks a finger over nine dots, records the order of the dots it passes near, and on release
 * turns them into a digit string that check() handles according to status. Status 1 stores a first
 * pattern of at least MIN_DOTS dots, status 2 compares a new pattern with that stored one, and
 * statuses 3 and 4 ask the listener whether the pattern unlocks. The view never changes its own
 * status; callers switch states with setLockViewStatus. A wrong pattern stays drawn in red until a
 * delayed clear, which a new touch cancels.
 */
package com.quameza.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3×3 手势图案。画完后按状态把图案（点的序号 0–8 连成的字符串）交给监听者：
 * 1 第一次设置，2 再次确认（与第一次相同才算设置成功），3/4 解锁。
 */
public class GestureLockView extends View {

    public interface OnCheckPasswordListener {
        boolean isUnlockSuccess(String password);

        void onAppLockSuccess();

        void onAppLockFailure();

        void onSetPasswordSuccess();

        void onSetPasswordFailure();

        void onResetSuccess(String password);

        void onResetFailure();
    }

    private static final int MIN_DOTS = 4;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] centerX = new float[9];
    private final float[] centerY = new float[9];
    private float radius;
    private final List<Integer> selected = new ArrayList<>();
    private float touchX;
    private float touchY;
    private boolean error;
    /**
     * Statuses other than 1, 3 and 4 take the confirm branch in check().
     */
    private int status = 1;
    /**
     * Null until a status 1 pattern is accepted; a status 2 pattern compared with null always
     * fails.
     */
    private String firstPassword;
    private OnCheckPasswordListener listener;
    /**
     * Kept as a single instance so removeCallbacks can cancel the pending clear.
     */
    private final Runnable clearRunnable = this::clearPattern;

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    /** 状态 1 时清掉第一次画的图案，状态 2 时保留它用来比较 */
    public void setLockViewStatus(int status) {
        this.status = status;
        if (status == 1) {
            firstPassword = null;
        }
        clearPattern();
    }

    public void setOnCheckPasswordListener(OnCheckPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 九个点排在居中的正方形里，每格一个点
        float cell = Math.min(w, h) / 3f;
        float left = (w - cell * 3) / 2;
        float top = (h - cell * 3) / 2;
        for (int i = 0; i < 9; i++) {
            centerX[i] = left + cell * (i % 3 + 0.5f);
            centerY[i] = top + cell * (i / 3 + 0.5f);
        }
        radius = cell * 0.15f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = error ? Color.RED : Color.WHITE;
        linePaint.setColor(color);
        for (int i = 1; i < selected.size(); i++) {
            int a = selected.get(i - 1);
            int b = selected.get(i);
            canvas.drawLine(centerX[a], centerY[a], centerX[b], centerY[b], linePaint);
        }
        // The line to the finger is left out while an error shows, so a failed pattern stays
        // still.
        if (!selected.isEmpty() && !error) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX[last], centerY[last], touchX, touchY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            boolean on = selected.contains(i);
            // Selected dots are drawn 1.4 times larger in the current color; the others are drawn
            // in half-transparent white.
            dotPaint.setColor(on ? color : Color.argb(128, 255, 255, 255));
            canvas.drawCircle(centerX[i], centerY[i], on ? radius * 1.4f : radius, dotPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels a pending error clear so it cannot wipe the new pattern in the middle of
                // a gesture.
                removeCallbacks(clearRunnable);
                clearPattern();
                addDotAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                addDotAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                // A release that touched no dot reports nothing.
                if (!selected.isEmpty()) {
                    StringBuilder password = new StringBuilder();
                    for (int dot : selected) {
                        password.append(dot);
                    }
                    check(password.toString());
                }
                break;
            default:
                break;
        }
        invalidate();
        // Always returns true, so the view receives the rest of the gesture after ACTION_DOWN.
        return true;
    }

    private void addDotAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX[i];
            float dy = y - centerY[i];
            // A touch counts within radius times the square root of 6, about 2.45 radii, e.g. 36.7
            // px for radius 15. Dots already taken are skipped, so each dot appears once, and a
            // dot crossed far from its center is not added.
            if (dx * dx + dy * dy <= radius * radius * 6 && !selected.contains(i)) {
                selected.add(i);
            }
        }
    }

    private void check(String password) {
        if (listener == null) {
            // Without a listener the pattern is only cleared.
            clearPattern();
            return;
        }
        // Unlocking skips the MIN_DOTS check, so any pattern goes to the listener.
        if (status == 3 || status == 4) {
            boolean ok = listener.isUnlockSuccess(password);
            showResult(ok);
            if (ok) {
                listener.onAppLockSuccess();
            } else {
                listener.onAppLockFailure();
            }
        } else if (password.length() < MIN_DOTS) {
            showResult(false);
            listener.onSetPasswordFailure();
        } else if (status == 1) {
            firstPassword = password;
            showResult(true);
            listener.onSetPasswordSuccess();
        } else {
            boolean same = password.equals(firstPassword);
            showResult(same);
            if (same) {
                listener.onResetSuccess(password);
            } else {
                listener.onResetFailure();
            }
        }
    }

    /** 画对了马上清掉，画错了红色显示一会儿再清掉 */
    private void showResult(boolean ok) {
        if (ok) {
            clearPattern();
        } else {
            error = true;
            // Stays red for 600 ms, then clearRunnable resets the pattern.
            postDelayed(clearRunnable, 600);
        }
    }

    private void clearPattern() {
        selected.clear();
        error = false;
        invalidate();
    }
}
