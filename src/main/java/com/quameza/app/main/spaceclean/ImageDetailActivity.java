/*
 * Shows a group of images one per page in a swipeable pager, opening at a chosen image and titling
 * the toolbar with the position and the file name. initViews reads the group, index and source
 * extras that start() puts in the Intent, picks the file list from the SpaceManager service, and
 * then builds the pager adapter over that list. The adapter and showTitle both read the files
 * field, so it must be set before the adapter is attached and must not change size while the pager
 * shows it.
 */
package com.quameza.app.main.spaceclean;

import app.core.AppContextHolder;
import app.core.ImageLoader;
import app.core.SpaceManager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quameza.app.bean.spaceclean.IFile;
import com.quameza.app.bean.spaceclean.RecycleGroupBean;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the images of a group, opened at one of them. Source 100 is SpaceManager's
 * image list; source 101 is its date groups without the empty ones (as ExRecycleAdapter shows
 * them), group being the index into them.
 */
public class ImageDetailActivity extends BaseActivity {

    /**
     * Values for the source extra; any value other than SOURCE_GROUPS falls back to the flat image
     * list.
     */
    public static final int SOURCE_LIST = 100;
    public static final int SOURCE_GROUPS = 101;

    public ViewPager viewPager;
    public MyToolbar toolbar;
    /**
     * Starts empty, so the pager shows no pages when the group index is past the non-empty groups.
     */
    public List<IFile> files = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_detail;
    }

    @Override
    public void initViews() {
        toolbar = findViewById(R.id.my_toolbar);
        viewPager = findViewById(R.id.view_pager);
        SpaceManager spaceManager = AppContextHolder.getInstance().getService(SpaceManager.class);
        // Both extras default to 0, so an Intent without them opens the first image of the first
        // group or of the list.
        int group = getIntent().getIntExtra("group", 0);
        int index = getIntent().getIntExtra("index", 0);
        if (getIntent().getIntExtra("source", SOURCE_LIST) == SOURCE_GROUPS) {
            // Empty groups are dropped, so group counts only groups that have children. Example:
            // groups with 3, 0 and 5 children give group index 1 to the third one.
            List<RecycleGroupBean> groups = new ArrayList<>();
            for (RecycleGroupBean bean : spaceManager.getImageGroups()) {
                if (bean.getChildCount() > 0) {
                    groups.add(bean);
                }
            }
            if (group < groups.size()) {
                files = groups.get(group).getList();
            }
        } else {
            // Copied into a new list, so the pager's count stays fixed and does not follow later
            // edits to the manager's list.
            files = new ArrayList<>(spaceManager.getImageList());
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its own ImageView, so an identity check is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A new ImageView is made for each page and destroyItem removes it, so pages far
                // from the current one are dropped and rebuilt on return.
                ImageView imageView = new ImageView(container.getContext());
                ImageLoader.load(ImageDetailActivity.this, imageView, files.get(position).getPath());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        // false skips the scroll animation. showTitle is also called directly, so the title is set
        // even when the start page raises no page-selected callback.
        viewPager.setCurrentItem(index, false);
        showTitle(index);
    }

    /**
     * Positions outside files leave the title unchanged. Example: position 2 of 10 files, where
     * that file is a.jpg, gives "3/10  a.jpg".
     */
    public final void showTitle(int position) {
        if (position >= 0 && position < files.size()) {
            toolbar.setTitle((position + 1) + "/" + files.size() + "  " + files.get(position).getName());
        }
    }

    /**
     * source should be SOURCE_LIST or SOURCE_GROUPS; group is read only for SOURCE_GROUPS.
     */
    public static void start(Context context, int group, int index, int source) {
        Intent starter = new Intent(context, ImageDetailActivity.class);
        starter.putExtra("group", group);
        starter.putExtra("index", index);
        starter.putExtra("source", source);
        context.startActivity(starter);
    }
}
