/*
 * Shows one category of similar files, "dim", "shorts" or (for any other type) "cache", as a list
 * or three-column grid, and lets the user select entries and delete them after confirming in a
 * dialog. The type arrives as an intent extra set by startAlikeItem, and initData loads the
 * matching list from the shared AlikeManager into the adapter. Selection state lives in the
 * manager: taps and the select-all icon call into it, and it reports back through a registered
 * listener that drives updateSelection and adapter refreshes. The listener is added in initData
 * and removed in onDestroy, so it does not outlive the screen.
 */
package com.quameza.app.main.alike;

import app.core.AdEventListener;
import app.core.AdManager;
import app.core.AlikeManager;
import app.core.AppContextHolder;
import app.core.FileSizeFormatter;
import app.core.SelectionHelper;
import app.core.SelectionListener;
import app.core.StatsReporter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.spaceclean.IFile;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.spaceclean.dialog.DeleteDialog;
import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

import java.util.List;

public class AlikeItemActivity extends BaseActivity {
    //region---------------------  Var --------------------
    //是否全选，只有全选才能有对号图标
    public boolean allSelected = false;
    /**
     * Any value other than "dim" or "shorts" takes the cache branch of initData's switch and the
     * cache-file wording of the delete dialog.
     */
    public String itemType = "cache";
    public MyToolbar mMyToolbar;
    public TextView mTvNoFindText;
    public TextView mTvSelectAll;
    public TextView mTvCacheText;
    public LinearLayout mLlCenterNone;
    public Button mBtAlikeItemClean;
    public ImageView mIvSelectAll;
    public RecyclerView mViewRecycler;
    public AlikeManager alikeManager;
    /**
     * List returned by the manager for itemType; it may be null or empty, which initData treats as
     * no data, and its size is compared with the selected count to decide whether everything is
     * selected.
     */
    public List<IFile> files;
    public ALikeAdapter adapter;
    /**
     * Kept in a field so onDestroy can pass the same instance to removeListener.
     */
    public SelectionListener itemListener;
    //endregion-----------------------

    //region---------------------  Life --------------------
    @Override
    public int getLayoutId() {
        return R.layout.activity_alike_item;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            itemType = getIntent().getStringExtra("ALIKE_ITEM_TYPE");
        }
        alikeManager = AppContextHolder.getInstance().get(AlikeManager.class);
        //监听模块变化
        itemListener = new SelectionListener() {
            @Override
            public void onSelectionChanged(long size, int count) {
                // The listener is registered before the adapter is created, so callbacks that
                // arrive without an adapter are ignored; otherwise the button and icon are
                // refreshed first, then the rows.
                if (adapter != null) {
                    updateSelection(size, count);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSelectAllChanged(long size) {
                // Select-all reports only a size, so the count comes from this activity's
                // allSelected flag: with 12 files, toggling on gives updateSelection(size, 12) and
                // toggling off gives updateSelection(size, 0).
                if (files == null || adapter == null) {
                    return;
                }
                //全选与取消全选的处理
                updateSelection(size, allSelected ? files.size() : 0);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSelectionCleared(long size) {
            }
        };
        alikeManager.addListener(itemListener);
        adapter = new ALikeAdapter();

        // Each branch sets the title and empty-state text, picks the layout (three-column grid for
        // the two image types, vertical list for cache) and loads the matching list from the
        // manager.
        switch (itemType) {
            case "dim":
                mMyToolbar.setTitle(getString(R.string.alike_item_dim));
                mTvNoFindText.setText(getString(R.string.alike_item_no_find_dim));
                mViewRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                files = alikeManager.getItems("dim");
                break;
            case "shorts":
                mMyToolbar.setTitle(getString(R.string.alike_item_screen));
                mTvNoFindText.setText(getString(R.string.alike_item_no_find_screen));
                mViewRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                files = alikeManager.getItems("shorts");
                break;
            default:
                mMyToolbar.setTitle(getString(R.string.alike_item_cache));
                mTvNoFindText.setText(getString(R.string.alike_item_no_find_cache));
                mViewRecycler.setLayoutManager(new LinearLayoutManager(this));
                files = alikeManager.getItems("cache");
                break;
        }
        mViewRecycler.setAdapter(adapter);
        // Null and empty lists both count as no data: the list and select-all controls are hidden
        // and the empty-state block is shown instead.
        boolean noData = files == null || files.size() == 0;
        adapter.setData(files, itemType);
        mViewRecycler.setVisibility(noData ? View.GONE : View.VISIBLE);
        mTvSelectAll.setVisibility(noData ? View.GONE : View.VISIBLE);
        mIvSelectAll.setVisibility(noData ? View.GONE : View.VISIBLE);
        mTvCacheText.setVisibility(noData ? View.GONE : View.VISIBLE);
        mLlCenterNone.setVisibility(noData ? View.VISIBLE : View.GONE);

        adapter.setItemClickListener(new ALikeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(IFile file, int position) {
                // A tap only forwards the position to the manager; the visible change comes back
                // through itemListener's onSelectionChanged.
                if (alikeManager != null) {
                    //选择该模块下具体文件
                    alikeManager.selectItem(itemType, position, 0);
                }
            }

            @Override
            public void onItemChanged(IFile file, int size, int position) {
                SelectionHelper.handle(this, file, size, position);
            }
        });
        mIvSelectAll.setOnClickListener(v -> {
            if (alikeManager != null && mIvSelectAll != null) {
                // The flag is toggled before it is pushed to the manager, because
                // onSelectAllChanged reads it to choose between the full count and zero.
                allSelected = !allSelected;
                alikeManager.setAllSelected(itemType, allSelected);
                mIvSelectAll.setSelected(allSelected);
            }
        });

        //初始值为0
        updateSelection(0, 0);
        // A single dialog is built once and reused by every tap on the clean button; it names
        // images (0) or cache files (5).
        DeleteDialog dialog = DeleteDialog.create(this, "dim".equals(itemType) || "shorts".equals(itemType) ? 0 : 5);
        dialog.setConfirmListener(which -> {
            if (alikeManager != null) {
                // Only the positive button deletes; other buttons leave the files alone. The event
                // is reported before deleteItems, and the rows are redrawn afterwards.
                if (which == Dialog.BUTTON_POSITIVE) {
                    StatsReporter.report(itemType);
                    alikeManager.deleteItems(itemType);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        mBtAlikeItemClean.setOnClickListener(v -> dialog.show());
    }

    @Override
    public void onDestroy() {
        if (alikeManager != null) {
            alikeManager.removeListener(itemListener);
        }
        if (adManager != null) {
            adManager.cancelAd(nativeResultKey);
            adManager.removeListener(eventListener);
        }
        super.onDestroy();
    }

    public String nativeResultKey = "native_result";
    public AdEventListener eventListener;
    public AdManager adManager;
    //endregion---------------------  Life --------------------

    //region---------------------  Method --------------------

    /**
     * 刷新全选图标和删除按钮
     */
    public final void updateSelection(long size, int count) {
        // Nothing changes while the list or the views are missing, for example when the manager
        // calls back before initData has loaded files.
        if (files == null || mIvSelectAll == null || mBtAlikeItemClean == null) {
            return;
        }
        // All-selected is derived from the count, so 5 of 5 files turns the icon on and 4 of 5
        // turns it off; the button shows the formatted size and is enabled.
        if (count > 0) {
            allSelected = files.size() == count;
            mIvSelectAll.setSelected(allSelected);
            String format = String.format(getString(R.string.alike_item_delete_select),
                    FileSizeFormatter.format(size));
            mBtAlikeItemClean.setText(format);
            mBtAlikeItemClean.setEnabled(true);
        } else {
            mIvSelectAll.setSelected(false);
            String format = String.format(getString(R.string.alike_item_delete_select), "");
            mBtAlikeItemClean.setText(format);
            mBtAlikeItemClean.setEnabled(false);
        }
    }

    //endregion---------------------  Method --------------------

    public static void startAlikeItem(Context context, String type) {
        // The type string becomes the ALIKE_ITEM_TYPE extra that initData reads.
        Intent intent = new Intent(context, AlikeItemActivity.class);
        intent.putExtra("ALIKE_ITEM_TYPE", type);
        context.startActivity(intent);
    }

}
