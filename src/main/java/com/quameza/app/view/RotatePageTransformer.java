/*
 * Tilts each page around the middle of its bottom edge in proportion to its offset from the centre
 * while the ViewPager scrolls.
 */
package com.quameza.app.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 翻页时页面绕底边中点旋转，最多 20 度。
 */
public class RotatePageTransformer implements ViewPager.PageTransformer {
    private static final float MAX_ROTATION = 20f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Pages more than one page away are reset to upright, so a reused page never keeps an old
        // tilt.
        if (position < -1 || position > 1) {
            page.setRotation(0);
            return;
        }
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight());
        // Position -0.5 gives -10 degrees, and 1 gives the full 20.
        page.setRotation(MAX_ROTATION * position);
    }
}
