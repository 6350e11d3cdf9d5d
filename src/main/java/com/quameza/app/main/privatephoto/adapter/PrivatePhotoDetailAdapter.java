/*
 * Supplies the pages of a ViewPager that shows one photo or video per page from its own copy of
 * the items. Each page is an inflated view that serves as both the page and its key object. Videos
 * get a play button that opens the file, and removing an item redraws every page.
 */
package com.quameza.app.main.privatephoto.adapter;

import app.core.ActivityNavigator;
import app.core.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.bean.privatephoto.VideoItem;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片详情适配器
 */
public class PrivatePhotoDetailAdapter extends PagerAdapter {

    public Context context;
    public List<IPhotoItem> photoItems;

    /**
     * The items are copied, so later changes to the caller's list do not change the pages.
     */
    public PrivatePhotoDetailAdapter(Context context, List<IPhotoItem> items) {
        this.context = context;
        photoItems = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            photoItems.addAll(items);
        }
    }

    /**
     * Removes by equality and then notifies; because getItemPosition returns POSITION_NONE, the
     * pager rebuilds every page instead of leaving a stale view for the removed item.
     */
    public void removeItem(IPhotoItem item) {

        if (item == null) {
            return;
        }
        photoItems.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page object is the view that instantiateItem added, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Returns null for indexes outside the list, and instantiateItem handles that case.
     */
    public IPhotoItem getItem(int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }

        return photoItems.get(position);
    }

    @Override
    public int getCount() {
        return photoItems == null ? 0 : photoItems.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marking every page as changed makes notifyDataSetChanged drop and recreate all pages,
        // which is what lets removeItem's change show up.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, int position) {

        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_private_photo_detail, container, false);

        IPhotoItem photoItem = getItem(position);
        // Even without an item, the blank view is still added and returned, because the pager
        // expects a page object for every position.
        if (photoItem == null) {
            container.addView(view);
            return view;
        }
        ImageView ivPhoto = view.findViewById(R.id.iv_img);
        ImageView ivVideoPlay = view.findViewById(R.id.iv_video_play);

        // The play icon appears only for VideoItem instances and is hidden for photos.
        ivVideoPlay.setVisibility(photoItem instanceof VideoItem ? View.VISIBLE : View.GONE);

        ivVideoPlay.setOnClickListener(v -> {
            ActivityNavigator.openVideo(container.getContext(), photoItem.getFilePath());
        });

        // A loading failure is printed and ignored, so the page is still added with an empty
        // image.
        try {
            ImageLoader.load(context, ivPhoto, photoItem.getFilePath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tagging the view with its item lets code that holds the page view find out which item it
        // shows.
        view.setTag(photoItem);
        container.addView(view);
        return view;
    }
}
