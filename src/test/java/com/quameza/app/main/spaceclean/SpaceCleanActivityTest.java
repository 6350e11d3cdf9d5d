/*
 * Tests drive the storage-cleanup screens over real files written to Robolectric's external
 * storage directory. The overview scans the files in the background and sorts them into five type
 * lists, each with a count and a byte total. Tapping a row opens a detail screen for that type,
 * where selecting items and confirming a dialog deletes those files from disk and updates both the
 * detail list and the overview, which is still alive behind it. Tapping an image opens a viewer at
 * the same index, and a type with no files shows an empty layout. The last test exercises
 * ExRecycleAdapter directly, checking that a group's half-selected icon survives a refresh.
 */
package com.quameza.app.main.spaceclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.onetap.clean.guarder.R;
import com.quameza.app.bean.spaceclean.IFile;
import com.quameza.app.bean.spaceclean.RecycleGroupBean;
import com.quameza.app.main.spaceclean.adapter.ChildViewHolder;
import com.quameza.app.main.spaceclean.adapter.ExRecycleAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.FileSizeFormatter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SpaceCleanActivityTest {

    File root;
    Activity caller;

    @Before
    public void setUp() throws IOException {
        root = Environment.getExternalStorageDirectory();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The method writes size zero bytes, creating parent folders first, so File.length() equals
     * size; it returns the File for later existence checks.
     */
    File write(String path, int size) throws IOException {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /**
     * The method polls up to 500 times with a 10 ms real sleep each time, about 5 s in all, and
     * idles the main looper so results posted from background work are delivered. It never fails
     * on a timeout; the assertions that follow catch that.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A final idle flushes anything posted just as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends Activity> T follow(Activity from, Class<T> cls) {
        // The call pops the most recent started intent, checks its target, and builds that
        // activity from the same intent so its extras carry over.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    SpaceCleanActivity openOverview() throws InterruptedException {
        SpaceCleanActivity.start(caller);
        SpaceCleanActivity overview = follow(caller, SpaceCleanActivity.class);
        // The overview is usable only once its adapter has stopped loading.
        waitFor(() -> !overview.adapter.isLoading);
        return overview;
    }

    String rowSize(SpaceCleanActivity overview, int row) {
        RecyclerView.ViewHolder holder = overview.recyclerView.findViewHolderForAdapterPosition(row);
        return ((TextView) holder.itemView.findViewById(R.id.tv_size)).getText().toString();
    }

    @Test
    public void overviewCountsAndSizesEachType() throws Exception {
        write("DCIM/Camera/a.jpg", 100);
        write("Pictures/b.png", 200);
        write("Movies/v.mp4", 300);
        write("Music/s.mp3", 400);
        write("Documents/d.pdf", 500);
        // The file is dated 60 days back; the 60L keeps the product in long range, since
        // 5,184,000,000 ms overflows an int. Type 4 then totals only this 600-byte file and leaves
        // out the 700-byte new.dat.
        write("Download/old.dat", 600).setLastModified(System.currentTimeMillis() - 60L * 24 * 3600 * 1000);
        write("Download/new.dat", 700);

        SpaceCleanActivity overview = openOverview();

        // Type 0 holds the jpg and the png (100 + 200 = 300); types 1 to 3 hold the video, audio
        // and document; type 4 holds the old download.
        int[] counts = {2, 1, 1, 1, 1};
        long[] sizes = {300, 300, 400, 500, 600};
        for (int type = 0; type < 5; type++) {
            assertEquals(counts[type], overview.spaceManager.lists.get(type).size());
            assertEquals(sizes[type], overview.spaceManager.getTypeSize(type));
        }
        // Rows follow type order, so row 2 is audio and row 4 is the old-download type.
        assertEquals(FileSizeFormatter.format(400), rowSize(overview, 2));
        assertEquals(FileSizeFormatter.format(600), rowSize(overview, 4));
    }

    @Test
    public void detailDeletesExactlyTheSelectedFilesAndTheViewerOpensTheTappedImage() throws Exception {
        write("DCIM/a.jpg", 100);
        write("DCIM/b.jpg", 200);
        write("DCIM/c.jpg", 400);
        SpaceCleanActivity overview = openOverview();

        overview.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        SpaceFileDetailActivity detail = follow(overview, SpaceFileDetailActivity.class);
        assertEquals(3, detail.adapter.getItemCount());

        // the viewer opens on the tapped image
        File tapped = new File(detail.spaceManager.getImageList().get(1).getPath());
        detail.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_bg).performClick();
        ImageDetailActivity viewer = follow(detail, ImageDetailActivity.class);
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals(tapped.getPath(), viewer.files.get(viewer.viewPager.getCurrentItem()).getPath());

        // nothing selected: no dialog
        detail.deleteView.performClick();
        // Deleting with nothing selected shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());

        // Positions 0 and 2 are selected, so the file at position 1 must survive.
        String kept = detail.spaceManager.getImageList().get(1).getPath();
        for (int pos : new int[]{0, 2}) {
            detail.recyclerView.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.ll_select).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        File first = new File(detail.spaceManager.getImageList().get(0).getPath());
        // freed comes from the actual files, since the list order is not fixed; in the order a, b,
        // c it is 100 + 400 = 500, leaving 200.
        long freed = first.length() + new File(detail.spaceManager.getImageList().get(2).getPath()).length();
        detail.deleteView.performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(first.exists());
        assertTrue(new File(kept).exists());
        assertEquals(1, detail.adapter.getItemCount());
        assertEquals(kept, detail.spaceManager.getImageList().get(0).getPath());
        // The overview, still alive behind the detail screen, reflects the deletion in its stored
        // total and in its row text.
        assertEquals(700 - freed, overview.spaceManager.getTypeSize(0));
        assertEquals(FileSizeFormatter.format(700 - freed), rowSize(overview, 0));
    }

    @Test
    public void emptyTypeShowsItsEmptyState() throws Exception {
        write("Music/s.mp3", 400);
        SpaceCleanActivity overview = openOverview();

        // Row 3 is the document type, and no document was written, so it is empty.
        overview.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        SpaceFileDetailActivity detail = follow(overview, SpaceFileDetailActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, detail.type);
        assertEquals(View.VISIBLE, detail.emptyLayout.getVisibility());
        assertEquals(View.GONE, detail.contentLayout.getVisibility());
    }

    @Test
    public void selectAllDeletesTheWholeTypeAndShowsTheEmptyState() throws Exception {
        File song = write("Music/s.mp3", 400);
        File other = write("Music/t.mp3", 500);
        SpaceCleanActivity overview = openOverview();

        overview.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        SpaceFileDetailActivity detail = follow(overview, SpaceFileDetailActivity.class);
        detail.selectAllView.performClick();
        assertTrue(detail.spaceManager.isSelectedAll());
        // Select all sums the whole type: 400 + 500 = 900.
        assertEquals(900, detail.selectedSize);
        detail.deleteView.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(song.exists() || other.exists());
        // After the whole type is deleted, select-all is cleared and the empty layout shows.
        assertFalse(detail.spaceManager.isSelectedAll());
        assertEquals(View.VISIBLE, detail.emptyLayout.getVisibility());
    }

    @Test
    public void partlySelectedDateGroupKeepsTheHalfIconWhenTheListIsRefreshed() throws Exception {
        RecycleGroupBean group = new RecycleGroupBean("2024-01-01");
        group.list.add(new IFile(write("DCIM/a.jpg", 100)));
        group.list.add(new IFile(write("DCIM/b.jpg", 200)));
        // The adapter is placed in a RecyclerView set as the activity's content so that it gets
        // laid out and bound.
        ExRecycleAdapter adapter = new ExRecycleAdapter(caller);
        RecyclerView rows = new RecyclerView(caller);
        rows.setLayoutManager(new LinearLayoutManager(caller));
        rows.setAdapter(adapter);
        caller.setContentView(rows);
        adapter.setGroups(List.of(group));
        shadowOf(Looper.getMainLooper()).idle();

        ChildViewHolder row = (ChildViewHolder) rows.findViewHolderForAdapterPosition(0);
        // Selecting one of the group's two children must show the half-selected icon on the group
        // row.
        row.childRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_select).performClick();
        assertEquals(R.drawable.icon_helf_selected, shadowOf(row.selectIcon.getDrawable()).getCreatedFromResId());
        // Setting the same group again rebinds the rows, so the partial selection must survive
        // rebinding.
        adapter.setGroups(List.of(group));
        shadowOf(Looper.getMainLooper()).idle();
        row = (ChildViewHolder) rows.findViewHolderForAdapterPosition(0);
        assertEquals(R.drawable.icon_helf_selected, shadowOf(row.selectIcon.getDrawable()).getCreatedFromResId());
    }
}
