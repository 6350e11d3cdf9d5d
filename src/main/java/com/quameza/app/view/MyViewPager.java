/*
 * A ViewPager with two extras. setNoScroll turns off swipe paging, though setCurrentItem still
 * pages from code. setDuration gives animated page changes a fixed length by swapping in its own
 * Scroller through reflection.
 */
package com.quameza.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 可以关闭手势滑动、可以设置翻页时长的 ViewPager。
 */
public class MyViewPager extends ViewPager {
    /**
     * False by default, so swiping works until setNoScroll(true).
     */
    private boolean noScroll;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isNoScroll() {
        return noScroll;
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    /**
     * 代码翻页（setCurrentItem(i, true)）的滚动时长，毫秒。
     */
    public void setDuration(int duration) {
        try {
            // Replaces ViewPager's private scroller field; if the field is missing or cannot be
            // set, the exception is printed and the default scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    // The duration ViewPager computes is ignored and the captured value is used
                    // for every scroll, e.g. setDuration(600) makes each animated page change last
                    // 600 ms.
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With paging off this never intercepts, so touches go on to the page's children.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
