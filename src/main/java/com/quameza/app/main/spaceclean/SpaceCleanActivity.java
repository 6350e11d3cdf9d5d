/*
 * Shows how storage is used: a text line with used and total bytes, a bar whose segments are
 * weighted by images, videos, audio, other files and free space, and five type rows fed by the
 * SpaceManager scan. initViews creates the manager, fills the adapter with five empty lists, and
 * starts the scan. When the scan calls back, it swaps in the scanned lists and redraws the bar.
 * deleteListener keeps the rows and the bar current after deletes until onDestroy unregisters it.
 */
package com.quameza.app.main.spaceclean;

import app.core.AppContextHolder;
import app.core.FileSizeFormatter;
import app.core.SpaceManager;
import app.core.SpaceSelectionListener;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.spaceclean.IFile;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.spaceclean.adapter.SpaceAdapter;
import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Storage overview: used/free space with a bar split by type, and one row per type (images,
 * videos, audio, documents, rarely used files) from SpaceManager's scan.
 */
public class SpaceCleanActivity extends BaseActivity {

    RecyclerView recyclerView;
    TextView tvSpaceInfo;
    View viewPicture;
    View viewVideo;
    View viewAudio;
    View viewOther;
    View viewCanUse;
    public SpaceAdapter adapter;
    /**
     * Created per activity with createInstance and shared by the scan callback, the bar and the
     * delete listener.
     */
    public SpaceManager spaceManager;

    // Rows and the bar follow a delete made in SpaceFileDetailActivity.
    public SpaceSelectionListener deleteListener = new SpaceSelectionListener() {
        @Override
        public void onDeleted(long total) {
            super.onDeleted(total);
            adapter.notifyDataSetChanged();
            updateSpaceBar();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_space_clean;
    }

    @Override
    public void initViews() {
        MyToolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setTitle("空间清理");
        spaceManager = AppContextHolder.getInstance().createInstance(SpaceManager.class);
        // Registered before the scan starts and must be balanced by the removeListener call in
        // onDestroy.
        spaceManager.addListener(deleteListener);
        // Keys 0..4 must be present so the five rows show their loading state.
        WeakHashMap<Integer, List<IFile>> items = new WeakHashMap<>();
        for (int i = 0; i < 5; i++) {
            items.put(i, new ArrayList<>());
        }
        adapter = new SpaceAdapter(this, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Drawn once from whatever sizes the manager reports now, before the scan ends, and again
        // in the scan callback.
        updateSpaceBar();
        spaceManager.scan(() -> {
            // A new map is built instead of filling items, so updateItems gets the scanned lists
            // for all five keys in one call.
            WeakHashMap<Integer, List<IFile>> result = new WeakHashMap<>();
            for (int i = 0; i < 5; i++) {
                result.put(i, spaceManager.lists.get(i));
            }
            adapter.updateItems(result);
            updateSpaceBar();
        });
    }

    /**
     * Each segment's weight is its share of the whole storage; the rest of the used space is the
     * bar's background.
     */
    public final void updateSpaceBar() {
        // Measured on every call, so free space reflects files deleted since the last draw.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long total = statFs.getTotalBytes();
        long free = statFs.getAvailableBytes();
        tvSpaceInfo.setText("已用 " + FileSizeFormatter.format(total - free) + " / 共 " + FileSizeFormatter.format(total));
        // Types 3 and 4 share the fourth segment, and the fifth segment is free space. Example:
        // with 64 GB total and 8 GB of images, the image segment gets weight 0.125; if all five
        // weights add up to 0.6, the remaining 0.4 is left to the bar itself.
        long[] sizes = {spaceManager.getTypeSize(0), spaceManager.getTypeSize(1), spaceManager.getTypeSize(2),
                spaceManager.getTypeSize(3) + spaceManager.getTypeSize(4), free};
        View[] views = {viewPicture, viewVideo, viewAudio, viewOther, viewCanUse};
        for (int i = 0; i < views.length; i++) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) views[i].getLayoutParams();
            // A zero total sets every weight to 0 instead of dividing by zero.
            params.weight = total > 0 ? (float) sizes[i] / total : 0;
            views[i].setLayoutParams(params);
        }
    }

    /**
     * Opens the system storage settings.
     */
    void onViewClicked() {
        // Devices without a handler for this settings screen throw ActivityNotFoundException,
        // which is only logged.
        try {
            startActivity(new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // spaceManager is null if initViews never ran, and the guard skips removal in that case.
        if (spaceManager != null) {
            spaceManager.removeListener(deleteListener);
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SpaceCleanActivity.class));
    }
}
