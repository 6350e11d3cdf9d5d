/*
 * Connects a ViewPager to a MagicIndicator by forwarding every page-change callback unchanged, so
 * the indicator draws scrolling and selection as the pager moves.
 */
package core;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 把 ViewPager 的滑动、选中和滚动状态交给 MagicIndicator，标题和指示器随翻页变化。
 */
public class IndicatorBinder {
    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        // addOnPageChangeListener adds rather than replaces, so binding the same pair twice
        // forwards every event twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
