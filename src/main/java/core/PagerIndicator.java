package core;

/**
 * 标题下面的指示器：跟随 ViewPager 的滑动和选中页。
 */
public interface PagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
