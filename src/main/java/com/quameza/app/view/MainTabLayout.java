/*
 * Builds three equal-width text tabs from string resources and keeps one highlighted. A tab click
 * moves the attached ViewPager and also highlights the tab directly, while page changes coming
 * from the pager highlight the matching tab through a page-change listener, so both paths end in
 * showSelected.
 */
package com.quameza.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部的三个标签（首页、工具箱、我的），跟随 ViewPager 切换，点标签翻到对应页。
 */
public class MainTabLayout extends LinearLayout {
    private static final int[] TITLES = {R.string.tab_main, R.string.tab_toolbox, R.string.tab_me};
    private final List<Tab> tabs = new ArrayList<>();
    private ViewPager viewPager;

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TITLES.length; i++) {
            TextView view = new TextView(context);
            view.setText(TITLES[i]);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(14);
            // Width 0 with weight 1 splits the row evenly among the tabs.
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            Tab tab = new Tab(i, view);
            view.setOnClickListener(v -> tab.select());
            tabs.add(tab);
        }
        // Tab 0 is highlighted before any pager is attached.
        showSelected(0);
    }

    public void attachViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
        // Syncs to the pager's current page at once, because the listener reports only later
        // changes.
        showSelected(pager.getCurrentItem());
    }

    public Tab getTabAt(int index) {
        // Indexes outside 0..2 throw from the list.
        return tabs.get(index);
    }

    private void showSelected(int index) {
        for (Tab tab : tabs) {
            boolean selected = tab.index == index;
            // Every tab is visited, so exactly one tab is highlighted for an index in 0..2 and
            // none for any other index.
            tab.view.setSelected(selected);
            tab.view.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.blueMain : R.color.app_text_color));
        }
    }

    public class Tab {
        public final int index;
        public final TextView view;

        Tab(int index, TextView view) {
            this.index = index;
            this.view = view;
        }

        public void select() {
            if (viewPager != null) {
                viewPager.setCurrentItem(index);
            }
            // Also called directly, because with no pager, or when the page is already current, no
            // page-selected callback arrives.
            showSelected(index);
        }
    }
}
