/*
 * The callbacks an indicator needs: the three page-change calls with ViewPager's own parameters,
 * plus the laid-out title rectangles.
 */
package core;

import android.graphics.Rect;

import java.util.List;

/**
 * 标题下面的指示器：跟随 ViewPager 的滑动和选中页。
 */
public interface PagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * 每个标题在导航条里的位置（布局后提供）。
     */
    void onPositionDataProvide(List<Rect> positions);
}
