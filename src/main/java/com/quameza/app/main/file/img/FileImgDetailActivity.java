/*
 * Shows three image-list fragments in a pager, with a tab strip above it and a close button that
 * finishes the activity. initViews builds the fragments and their pager adapter, then a tab
 * navigator whose titles come from tabTitles. It then links the indicator and the pager so that
 * each follows the other. FileImgDetailActivity_ViewBinding fills the view fields, so they must be
 * bound before initViews runs.
 */
package com.quameza.app.main.file.img;

import core.IndicatorBinder;
import core.PagerIndicator;
import core.PagerTitle;
import app.core.AppContextHolder;
import core.TimerService;
import app.core.ObservableAdapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.widget.NoScrollViewPager;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class FileImgDetailActivity extends BaseActivity {
    /**
     * The tab order must match the order in which setupPagerAndIndicator adds the fragments: title
     * i labels page i and selects it when tapped.
     */
    public static final String[] tabTitles = new String[]{"浏览的图片", "下载的图片", "收藏的图片"};
    /**
     * Arrays.asList returns a fixed-size list backed by tabTitles, so it cannot grow or shrink.
     */
    public List<String> tabTitleList = Arrays.asList(tabTitles);

    public ImageView ivClose;
    public MagicIndicator magicIndicator;
    public NoScrollViewPager viewPager;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initViews() {
        setupPagerAndIndicator();
        ivClose.setOnClickListener(view -> finish());

        AppContextHolder.getInstance().getService(TimerService.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_detail;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void setupPagerAndIndicator() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new GridViewChatImgFragment());
        fragments.add(new GridViewTakedImgFragment());
        fragments.add(new GridViewSaveImgFragment());
        // An offscreen limit equal to the fragment count, 3, keeps every page's fragment attached
        // instead of tearing it down when it is swiped away.
        viewPager.setOffscreenPageLimit(fragments.size());

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed.
        // getItem hands back the prebuilt instances from the list instead of creating new ones.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        magicIndicator.setBackgroundColor(getResources().getColor(R.color.blueMain));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles across the strip's full width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.15f);
        commonNavigator.setAdapter(new ObservableAdapter() {
            @Override
            public int getCount() {
                // The count is zero only when tabTitleList is null; otherwise it is 3, which
                // matches the pager's page count.
                return tabTitleList == null ? 0 : getTabTitleList().size();
            }

            @Override
            public PagerTitle createItemView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(getTabTitleList().get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#80FFFFFF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured for each title, so tapping the second title (index 1)
                        // shows the second fragment.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public PagerIndicator createHeaderView(Context context) {
                TriangularPagerIndicator indicator = new TriangularPagerIndicator(context);
                indicator.setLineColor(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        IndicatorBinder.bind(magicIndicator, viewPager);
    }

    private List<String> getTabTitleList() {
        return tabTitleList;
    }
}
