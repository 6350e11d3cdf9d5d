/*
 * Shows one category of scanned files with select-all and delete controls. The category comes from
 * the int "type" extra that start puts into the Intent. initViews reads the type, picks a grid or
 * linear layout and the matching SpaceManager list for the adapter, and wires the buttons.
 * Selection and deletion go through the shared SpaceManager, which reports back through
 * spaceListener to update the select-all icon, the delete label and the empty state. onDestroy
 * unregisters the listener and clears this type's selection, so selections do not outlive the
 * screen.
 */
package com.quameza.app.main.spaceclean;

import app.core.DensityUtil;
import app.core.FileSizeFormatter;
import app.core.AppContextHolder;
import app.core.PermissionRequester;
import app.core.SpaceManager;
import app.core.SpaceSelectionListener;
import app.core.SpaceStatistics;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.spaceclean.adapter.SpaceBaseAdapter;
import com.quameza.app.main.spaceclean.adapter.SpaceDetailImgVideoAdapter;
import com.quameza.app.main.spaceclean.adapter.SpaceDetailOtherAdapter;
import com.quameza.app.main.spaceclean.dialog.DeleteDialog;
import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

public class SpaceFileDetailActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public SpaceBaseAdapter adapter;
    public TextView deleteView;
    public TextView selectAllView;
    public LinearLayout emptyLayout;
    public LinearLayout contentLayout;
    public ImageView emptyImage;
    public TextView emptyText;
    /**
     * Values 0 to 4 follow the comment in initViews; any other value matches no case there, so
     * adapter stays null.
     */
    public int type;
    public SpaceManager spaceManager;
    /**
     * Last total reported by SpaceManager; the delete click checks it for zero before it opens a
     * dialog.
     */
    public long selectedSize;

    /**
     * Registered with spaceManager in initViews and removed in onDestroy; each callback
     * null-checks the views it touches.
     */
    public SpaceSelectionListener spaceListener = new SpaceSelectionListener() {
        @Override
        public void onSelectAllChanged(final boolean allSelect) {
            super.onSelectAllChanged(allSelect);
            if (selectAllView != null) {
                // Set as the top compound drawable, so the icon sits above the label text.
                Drawable selectAllDrawable = SpaceFileDetailActivity.this.getDrawable(allSelect ? R.drawable.icon_page_selected : R.drawable.icon_page_unselected);
                selectAllView.setCompoundDrawablesWithIntrinsicBounds(null, selectAllDrawable, null, null);
            }
            if (deleteView != null) {
                // setSelectedSize also sets this background, based on whether anything is
                // selected; whichever call runs last decides what shows.
                deleteView.setBackgroundResource(allSelect ? R.drawable.bg_btn_selected_space_list : R.drawable.bg_btn_normal_space_list);
            }
        }

        @Override
        public void onSelectedSizeChanged(final long size) {
            super.onSelectedSizeChanged(size);
            setSelectedSize(size);
        }

        @Override
        public void onDeleted(final long total) {
            super.onDeleted(total);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            setSelectedSize(0);
            refreshEmptyState();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_space_file_detail;
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        deleteView = findViewById(R.id.tv_delete);
        selectAllView = findViewById(R.id.tv_select);
        emptyLayout = findViewById(R.id.ll_empty);
        contentLayout = findViewById(R.id.ll_content);
        emptyImage = findViewById(R.id.iv_empty);
        emptyText = findViewById(R.id.tv_empty);
        MyToolbar toolbar = findViewById(R.id.my_toolbar);

        // Every list read below comes from this manager, so the adapter shows whatever the manager
        // currently holds.
        spaceManager = AppContextHolder.getInstance().createInstance(SpaceManager.class);
        spaceManager.addListener(spaceListener);
        // A missing extra falls back to 0, the picture view.
        type = getIntent().getIntExtra("type", 0);
        String typeStr = getTitleStr(type);
        toolbar.setTitle(typeStr);
        // The empty message is a fixed prefix followed by the category title; an unknown type gets
        // an empty title.
        emptyText.setText("未发现" + typeStr);
        int iconId = getIconResourceId(type);
        emptyImage.setImageResource(iconId);
        // type: 0 pictures, 1 videos, 2 audio, 3 documents, 4 rarely used files
        switch (type) {
            case 0:
            case 1:
                // Pictures and videos use a 3-column grid with 5dp side margins set by
                // updateListLayout(false).
                recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                // Type 0 takes the image list and type 1 the video list.
                adapter = new SpaceDetailImgVideoAdapter(SpaceFileDetailActivity.this, type == 0 ? spaceManager.getImageList() : spaceManager.getVideoList(), type);
                updateListLayout(false);
                break;
            // Audio, documents and rarely used files use a plain list with no side margins and the
            // divider-colour background.
            case 2:
                adapter = new SpaceDetailOtherAdapter(spaceManager.getAudioList(), this, type);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                updateListLayout(true);
                break;
            case 3:
                adapter = new SpaceDetailOtherAdapter(spaceManager.getDocumentList(), this, type);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                updateListLayout(true);
                break;
            case 4:
                adapter = new SpaceDetailOtherAdapter(spaceManager.getRarelyUsedList(), this, type);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                updateListLayout(true);
                break;
        }

        // When the type is outside 0 to 4 this sets a null adapter, and refreshEmptyState then
        // returns early.
        recyclerView.setAdapter(adapter);

        selectAllView.setOnClickListener(v -> {
            // Selects every file of this type when not all are selected and clears them otherwise;
            // the result comes back through onSelectAllChanged.
            spaceManager.setSelectAll(type, !spaceManager.isSelectedAll());
        });

        deleteView.setOnClickListener(v -> {
            // With nothing selected, a toast names the category and no dialog opens.
            if (selectedSize == 0) {
                PermissionRequester.showToast(this, "请选择要删除的" + typeStr);
                return;
            }
            DeleteDialog deleteDialog = DeleteDialog.create(this, type);
            // If create builds no dialog for this type, the click does nothing.
            if (deleteDialog == null) {
                return;
            }
            deleteDialog.setOnButtonClickListener(which -> {
                // Only the positive button deletes; any other button leaves the files as they are.
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }
                // The list is refreshed by onDeleted once the manager reports the deletion.
                spaceManager.deleteSelected(type);
                SpaceStatistics.logDelete(type);
            });
            deleteDialog.show();
        });
        // Starts with a zero size in the label and the normal button background.
        setSelectedSize(0);
        refreshEmptyState();
    }

    public final void refreshEmptyState() {
        if (adapter == null || emptyLayout == null || contentLayout == null) {
            return;
        }
        // Posted to the view's queue, so it runs after the current UI work, such as the
        // notifyDataSetChanged in onDeleted.
        contentLayout.post(() -> {
            contentLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            emptyLayout.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * Type 4 and any unknown type share the generic file icon.
     */
    public final int getIconResourceId(int type) {
        switch (type) {
            case 0:
                return R.drawable.icon_space_picture;
            case 1:
                return R.drawable.icon_space_video;
            case 2:
                return R.drawable.icon_space_audio;
            case 3:
                return R.drawable.icon_space_word;
            default:
                return R.drawable.icon_space_file;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (spaceManager != null) {
            spaceManager.removeListener(spaceListener);
            // Clearing this type's selection means a later visit to the screen starts with nothing
            // selected.
            spaceManager.clearSelection(type);
        }
    }

    /**
     * Stores the size, redraws the adapter so item check marks match, and relabels and recolours
     * the delete button.
     */
    public final void setSelectedSize(long selectedSize) {
        this.selectedSize = selectedSize;
        // Pictures and videos name the category in the label, while types 2 to 4 use the short
        // label; an unknown type only changes the background below.
        switch (type) {
            case 0:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (deleteView != null) {
                    deleteView.setText("删除选中的图片(" + FileSizeFormatter.format(selectedSize) + ")");
                }
                break;
            case 1:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (deleteView != null) {
                    deleteView.setText("删除选中的视频(" + FileSizeFormatter.format(selectedSize) + ")");
                }
                break;
            case 2:
            case 3:
            case 4:
                if (deleteView != null) {
                    deleteView.setText("删除(" + FileSizeFormatter.format(selectedSize) + ")");
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;

        }
        if (deleteView == null) {
            return;
        }
        // The highlighted background shows whenever the selection is non-empty. For example, a
        // size of 0 shows the normal background.
        deleteView.setBackgroundResource(selectedSize > 0 ? R.drawable.bg_btn_selected_space_list : R.drawable.bg_btn_normal_space_list);
    }

    /**
     * true (list types) sets the divider-colour background and 0 side margins; false (grid types)
     * clears the background and sets 5dp side margins.
     */
    public final void updateListLayout(boolean hasPadding) {
        if (!hasPadding) {
            recyclerView.setBackground(null);
        } else {
            recyclerView.setBackgroundResource(R.color.space_list_bottom_line_color);
        }
        // The cast needs the parent layout to give the RecyclerView margin layout params.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        marginLayoutParams.leftMargin = DensityUtil.dp2px(this, hasPadding ? 0.0F : 5.0F);
        marginLayoutParams.rightMargin = DensityUtil.dp2px(this, hasPadding ? 0.0F : 5.0F);
        recyclerView.setLayoutParams(marginLayoutParams);
    }

    public final String getTitleStr(int type) {
        switch (type) {
            case 0:
                return "图片";
            case 1:
                return "视频";
            case 2:
                return "音频";
            case 3:
                return "文档";
            case 4:
                return "不常用文件";
        }
        return "";
    }

    /**
     * Entry point for this screen; callers pass a type from 0 to 4.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, SpaceFileDetailActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }
}
