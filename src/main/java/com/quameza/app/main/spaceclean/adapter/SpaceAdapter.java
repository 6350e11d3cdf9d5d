/*
 * Lists storage-cleanup categories in a RecyclerView, with one row per map key. Rows 0 and 1
 * (images, videos) use a media layout with up to four thumbnail tiles, and rows 2 to 4 (audio,
 * documents, rarely used files) use a plain layout. The row position serves at once as the view
 * type, the map key and the category index passed to SpaceManager.getTypeSize and
 * SpaceFileDetailActivity.start. The adapter starts in a loading state that shows progress bars or
 * zero sizes. updateItems ends that state and swaps in the loaded map, and from then on taps on a
 * row open its detail screen.
 */
package com.quameza.app.main.spaceclean.adapter;

import app.core.AppContext;
import app.core.AppContextHolder;
import app.core.DensityUtil;
import app.core.FileSizeFormatter;
import app.core.ImageLoader;
import app.core.SpaceManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.spaceclean.IFile;
import com.quameza.app.main.spaceclean.SpaceFileDetailActivity;
import com.onetap.clean.guarder.R;

import java.util.List;
import java.util.WeakHashMap;

public class SpaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for resources, colours, image loading and starting the detail screen.
     */
    public Context context;

    /**
     * Holds the files per category, keyed by row position. getItemCount counts the keys and
     * onBindViewHolder looks up the position, so keys are expected to run from 0 to size-1. A
     * missing key binds as an empty category. This is the caller's own map until updateItems
     * replaces it.
     */
    public WeakHashMap<Integer, List<IFile>> items;

    /**
     * Supplies the total size of each category, indexed by row position.
     */
    public SpaceManager fileSizeProvider;

    /**
     * Side length in pixels of each square thumbnail tile, computed once in the constructor.
     */
    public int itemSize;

    /**
     * Starts true so the first binds show the loading look. Only updateItems sets it to false, and
     * nothing sets it back.
     */
    public boolean isLoading = true;

    public SpaceAdapter(Context context, WeakHashMap<Integer, List<IFile>> items) {
        this.context = context;
        this.items = items;
        this.fileSizeProvider = AppContextHolder.getInstance().getService(SpaceManager.class);
        // Four tiles share the screen width minus 68dp. If 68dp converts to 204px on a 1080px-wide
        // screen, 876 / 4 gives 219px tiles. Integer division drops any remainder.
        int width = DensityUtil.getScreenWidth(AppContext.get()) - DensityUtil.dpToPx(AppContext.get(), 68.0F);
        itemSize = width / 4;
    }

    /**
     * Ends the loading state and, if non-empty data is given, replaces the current items with it.
     *
     * @param newItems the loaded files, keyed by type
     */
    public void updateItems(WeakHashMap<Integer, List<IFile>> newItems) {
        // Cleared before the empty check, so a null or empty result still ends the loading state.
        // In that case the current rows are rebound, so they drop their loading look.
        isLoading = false;
        if (newItems == null || newItems.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        // Removes the old rows using the old count, then inserts the new ones. clear() empties
        // whatever map items points to at this moment, which is the one given to the constructor
        // or to an earlier call.
        int count = items.size();
        items.clear();
        notifyItemRangeRemoved(0, count);

        // From here the adapter shares the new map with the caller instead of the old one.
        items = newItems;
        notifyItemRangeInserted(0, newItems.size());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        // The view type equals the position (see getItemViewType). Rows 0 and 1 therefore get the
        // media layout with its tiles and progress bar, and every other row gets the plain layout.
        if (viewType == 0 || viewType == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_space_image_video, viewGroup, false);
            viewHolder = new MediaViewHolder(view);

        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_space_other, viewGroup, false);
            viewHolder = new OtherViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Null when the map has no key for this position. The media branches treat null the same
        // as an empty list.
        List<IFile> files = items.get(position);

        // Each case casts the holder to the class that onCreateViewHolder built, and the casts
        // match because the view type is the position. Positions above 4 get no content, only the
        // click listener.
        switch (position) {
            case 0: //图片
                MediaViewHolder imageHolder = (MediaViewHolder) viewHolder;
                // The image row shows the top spacer and hides the split line, with a 10dp top
                // margin. The video case does the opposite with a 0dp margin. Both are set on
                // every bind.
                imageHolder.topView.setVisibility(View.VISIBLE);
                imageHolder.topSplitView.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams linearLayoutParams = (ViewGroup.MarginLayoutParams) imageHolder.contentLayout.getLayoutParams();
                linearLayoutParams.topMargin = DensityUtil.dpToPx(imageHolder.contentLayout.getContext(), 10.0F);
                imageHolder.contentLayout.setLayoutParams(linearLayoutParams);
                imageHolder.icon.setImageResource(R.drawable.icon_space_picture);
                imageHolder.title.setText("图片");
                // While loading, the tiles are hidden but keep their space, and the progress bar
                // shows. The size and description are left as they are.
                if (isLoading) {
                    imageHolder.contentLinear.setVisibility(View.INVISIBLE);
                    imageHolder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    imageHolder.size.setText(FileSizeFormatter.format(fileSizeProvider.getTypeSize(position)));
                    imageHolder.size.setTextColor(context.getResources().getColor(R.color.space_clean_picture_bg_color));
                    imageHolder.progressBar.setVisibility(View.INVISIBLE);

                    // Empty category: the tile area collapses and a hint text takes its place. The
                    // return also skips the click listener at the end of the method, so this row
                    // gets no new listener on this bind.
                    if (files == null || files.size() == 0) {
                        imageHolder.contentLinear.setVisibility(View.GONE);
                        imageHolder.description.setVisibility(View.VISIBLE);
                        imageHolder.description.setText("删除那些看过的图片来节省空间吧");
                        return;
                    } else {
                        imageHolder.description.setVisibility(View.GONE);
                        imageHolder.contentLinear.setVisibility(View.VISIBLE);
                        // Walks the four fixed tiles, iv_item_bg_1 to 4 and rel_item_1 to 4,
                        // looking each one up by name on every bind. With two files, for example,
                        // tiles 3 and 4 are hidden.
                        for (int i = 0; i < 4; i++) {
                            View view = imageHolder.itemView;
                            ImageView bgImage = view.findViewById(findViewId("iv_item_bg_" + (i + 1)));
                            RelativeLayout itemLayout = view.findViewById(findViewId("rel_item_" + (i + 1)));
                            ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
                            layoutParams.height = itemSize;
                            layoutParams.width = itemSize;
                            itemLayout.setLayoutParams(layoutParams);

                            // Tiles past the file count and null entries are set to GONE, so the
                            // remaining tiles close up. The video row uses INVISIBLE instead,
                            // which keeps the empty slots' space.
                            if (i >= files.size()) {
                                itemLayout.setVisibility(View.GONE);
                            } else {
                                IFile file = files.get(i);
                                if (file != null) {
                                    itemLayout.setVisibility(View.VISIBLE);
                                    // Loads the file's path scaled to the square tile size.
                                    ImageLoader.load(context, bgImage, file.getPath(), itemSize, itemSize);
                                } else {
                                    itemLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                break;
            case 1: //视频
                MediaViewHolder videoHolder = (MediaViewHolder) viewHolder;
                // Mirrors the image row's spacing: spacer hidden, split line shown, no top margin.
                videoHolder.topView.setVisibility(View.GONE);
                videoHolder.topSplitView.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) videoHolder.contentLayout.getLayoutParams();
                marginLayoutParams.topMargin = DensityUtil.dpToPx(videoHolder.contentLayout.getContext(), 0.0F);
                videoHolder.contentLayout.setLayoutParams(marginLayoutParams);
                videoHolder.title.setText("视频");
                videoHolder.icon.setImageResource(R.drawable.icon_space_video);
                if (isLoading) {
                    videoHolder.contentLinear.setVisibility(View.INVISIBLE);
                    videoHolder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    videoHolder.size.setTextColor(context.getResources().getColor(R.color.space_clean_video_bg_color));
                    videoHolder.size.setText(FileSizeFormatter.format(fileSizeProvider.getTypeSize(position)));
                    videoHolder.progressBar.setVisibility(View.INVISIBLE);
                    // Same empty handling as the image row, which also skips the click listener.
                    if (files == null || files.size() == 0) {
                        videoHolder.contentLinear.setVisibility(View.GONE);
                        videoHolder.description.setVisibility(View.VISIBLE);
                        videoHolder.description.setText("删除那些看过的视频来节省空间吧");
                        return;
                    } else {
                        videoHolder.description.setVisibility(View.GONE);
                        videoHolder.contentLinear.setVisibility(View.VISIBLE);
                        for (int i = 0; i < 4; i++) {
                            View view = videoHolder.itemView;
                            ImageView bgImage = view.findViewById(findViewId("iv_item_bg_" + (i + 1)));
                            RelativeLayout itemLayout = view.findViewById(findViewId("rel_item_" + (i + 1)));
                            ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
                            layoutParams.height = itemSize;
                            layoutParams.width = itemSize;
                            itemLayout.setLayoutParams(layoutParams);

                            if (i >= files.size()) {
                                // INVISIBLE keeps each grid slot, so the shown tiles stay in
                                // place.
                                itemLayout.setVisibility(View.INVISIBLE);
                            } else {
                                IFile file = files.get(i);
                                if (file != null) {
                                    itemLayout.setVisibility(View.VISIBLE);
                                    ImageLoader.load(context, bgImage, file.getPath(), itemSize, itemSize);
                                } else {
                                    itemLayout.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }

                }

                break;
            case 2: //音频
                OtherViewHolder otherHolder = (OtherViewHolder) viewHolder;
                otherHolder.icon.setImageResource(R.drawable.icon_space_audio);
                otherHolder.title.setText("音频");
                otherHolder.description.setText("删除不爱听的，留更多空间给爱听的歌");
                // The plain rows have no progress bar. While loading they show a formatted size of
                // 0, and the real size appears when the notify in updateItems rebinds them.
                otherHolder.size.setText(FileSizeFormatter.format(isLoading ? 0 : fileSizeProvider.getTypeSize(position)));
                otherHolder.size.setTextColor(context.getResources().getColor(R.color.space_clean_audio_bg_color));
                break;
            case 3: //文档
                OtherViewHolder otherHolder1 = (OtherViewHolder) viewHolder;
                otherHolder1.icon.setImageResource(R.drawable.icon_space_word);
                otherHolder1.title.setText("文档");
                otherHolder1.description.setText("可以清理过期/无用的文件哦");
                otherHolder1.size.setText(FileSizeFormatter.format(isLoading ? 0 : fileSizeProvider.getTypeSize(position)));
                otherHolder1.size.setTextColor(context.getResources().getColor(R.color.space_clean_other_bg_color));
                break;
            case 4: //文件
                OtherViewHolder otherHolder2 = (OtherViewHolder) viewHolder;
                otherHolder2.icon.setImageResource(R.drawable.icon_space_file);
                otherHolder2.title.setText("不常用文件");
                otherHolder2.description.setText("基本不用的文件可以先删除哦");
                otherHolder2.size.setText(FileSizeFormatter.format(isLoading ? 0 : fileSizeProvider.getTypeSize(position)));
                otherHolder2.size.setTextColor(context.getResources().getColor(R.color.space_clean_other_bg_color));
                break;
            default:
                break;
        }
        // The listener reads isLoading when the row is tapped, not when it is bound. A row bound
        // during loading therefore becomes tappable once the flag is cleared, even without a
        // rebind. It passes the row position as the category.
        viewHolder.itemView.setOnClickListener(view -> {
            if (isLoading) return;
            SpaceFileDetailActivity.start(context, position);
        });
    }

    // Resolves a view id from its resource name in the app package.
    public final int findViewId(String name) {
        // For example, "rel_item_2" is looked up as an id name in the fixed package given here,
        // not the context's package. getIdentifier returns 0 when no such id exists.
        return context.getResources().getIdentifier(name, "id", "com.onetap.clean.guarder");
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the row it was built
        // for. onCreateViewHolder and onBindViewHolder both branch on this value.
        return position;
    }

    /**
     * Holder for the image and video rows. The tile views are not held here; onBindViewHolder
     * finds them by name.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public TextView title;

        public TextView size;

        public TextView description;
        /**
         * Its top margin is set per row in onBindViewHolder.
         */
        public RelativeLayout contentLayout;

        /**
         * Contains the four thumbnail tiles. It is hidden while loading or when the category is
         * empty.
         */
        public LinearLayout contentLinear;

        public ProgressBar progressBar;

        /**
         * Shown only on the image row.
         */
        public View topView;

        /**
         * Shown only on the video row.
         */
        public View topSplitView;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            size = itemView.findViewById(R.id.tv_size);
            contentLinear = itemView.findViewById(R.id.lin_content);
            progressBar = itemView.findViewById(R.id.progressBar);
            contentLayout = itemView.findViewById(R.id.rl_content);
            topView = itemView.findViewById(R.id.view_top);
            topSplitView = itemView.findViewById(R.id.view_top_split);
            description = itemView.findViewById(R.id.tv_des);
        }
    }

    /**
     * Holder for the audio, document and rarely-used-file rows: an icon, a title, a size and a
     * fixed description, with no tiles or progress bar.
     */
    public class OtherViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public TextView title;

        public TextView size;

        public TextView description;

        public OtherViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            size = itemView.findViewById(R.id.tv_size);
            description = itemView.findViewById(R.id.tv_des);
        }
    }
}
