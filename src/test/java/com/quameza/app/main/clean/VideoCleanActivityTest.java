/*
 * Checks the video cache cleaning screen under Robolectric. Each test writes files on the emulated
 * external storage, opens the activity through open(), then checks the scan rows, the result list
 * and the clean. The clean path runs from the group tick box through the button to the course
 * animation intent. Which files still exist afterwards shows what the clean removed.
 */
package com.quameza.app.main.clean;

import static com.quameza.app.main.new_clean.JunkCleanFlowTest.idleUntil;
import static com.quameza.app.main.clean.DeepCleanActivityTest.size;
import static com.quameza.app.main.clean.DeepCleanActivityTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.core.ScanItem;

import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.clean.adapter.VideoCleanAdapter;
import com.onetap.clean.guarder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoCleanActivityTest {

    /**
     * Builds and resumes the activity, then idles the main looper until tvSize has text, which
     * marks the scan as done. idleUntil fails the test if that does not happen within its bound.
     */
    static VideoCleanActivity open() throws InterruptedException {
        VideoCleanActivity activity = Robolectric.buildActivity(VideoCleanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoCleanActivity.class)).setup().get();
        idleUntil(() -> activity.tvSize.length() > 0);
        return activity;
    }

    @Test
    public void videoCleanScansEachAppThenDeletesTheSelectedCaches() throws Exception {
        // Only cache folders under an app's Android/data folder are expected to be listed. keep.db
        // sits in the first app's files folder and must survive.
        File data = new File(Environment.getExternalStorageDirectory(), "Android/data");
        // getParentFile() gives the cache folder itself, so the exists() checks at the end show
        // whole folders being removed.
        File douyin = write(new File(data, "com.ss.android.ugc.aweme/cache/v1.mp4"), 4096).getParentFile();
        write(new File(douyin, "sub/v2.mp4"), 1024);
        File kuaishou = write(new File(data, "com.smile.gifmaker/cache/k.mp4"), 2048).getParentFile();
        File keep = write(new File(data, "com.ss.android.ugc.aweme/files/keep.db"), 100);

        VideoCleanActivity activity = open();
        for (ScanItem item : activity.scanAdapter.items) assertFalse(item.isScanning());
        // There is one child per app with a cache. The first holds 4096 + 1024 bytes, including
        // the nested sub folder, which gives the 5120 checked below.
        assertEquals(2, activity.children.size());
        assertEquals(activity.getString(R.string.video_app_douyin), activity.children.get(0).getTitle());
        assertEquals(size(5120), activity.children.get(0).getSizeText());
        assertEquals(activity.resultAdapter, activity.recyclerView.getAdapter());

        // the group's tick box clears every child, a second tap selects them again
        View groupRow = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        groupRow.findViewById(R.id.iv_select_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.children.get(0).isSelected() || activity.children.get(1).isSelected());
        // With nothing ticked, the label shows size(0) and the button is disabled, so a clean
        // cannot start.
        assertEquals(activity.getString(R.string.clean_selected_size, size(0)), activity.tvSize.getText().toString());
        assertFalse(activity.button.isEnabled());
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_select_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Both children are ticked again, so the clean covers 5120 + 2048 = 7168 bytes, the size
        // passed on in clean_memory_size.
        activity.button.performClick();
        idleUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseAnimActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("course_anim_type", -1));
        assertEquals(size(7168), next.getStringExtra("clean_memory_size"));
        assertFalse(douyin.exists() || kuaishou.exists());
        assertTrue(keep.exists());
    }

    @Test
    public void aReusedScanRowShowsTheStatusOfItsNewItem() throws Exception {
        VideoCleanActivity activity = open();
        VideoCleanAdapter adapter = activity.scanAdapter;
        // A bare holder of view type 0 is bound by hand to different items, as RecyclerView does
        // when it recycles a row.
        VideoCleanAdapter.VideoCleanGroupVH holder = adapter.createViewHolder(activity.recyclerView, 0);
        // After open() every item has finished, so marking item 0 as scanning makes it the only
        // scanning row.
        adapter.items.get(0).setScanning(true);
        adapter.bindViewHolder(holder, 0);
        assertNotNull(holder.selectView.getAnimation());
        // the holder of a scanning row is reused for a finished one, and back
        adapter.bindViewHolder(holder, 1);
        // Rebinding to a finished item must clear the running animation and swap the drawable, or
        // a finished row would keep spinning.
        assertNull(holder.selectView.getAnimation());
        assertEquals(R.drawable.icon_saomiaowancheng, shadowOf(holder.selectView.getDrawable()).getCreatedFromResId());
        adapter.bindViewHolder(holder, 0);
        assertEquals(R.drawable.xuxianhui, shadowOf(holder.selectView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void videoCleanWithoutCachesShowsTheEmptyText() throws Exception {
        VideoCleanActivity activity = open();
        // Nothing is written in this test, so the scan finds no cache and the empty text shows.
        assertEquals(0, activity.children.size());
        assertEquals(View.VISIBLE, activity.tvEmpty.getVisibility());
    }
}
