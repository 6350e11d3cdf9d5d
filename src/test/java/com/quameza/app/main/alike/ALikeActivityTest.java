/*
 * Checks the similar-files hub and its group screen against real files written to Robolectric's
 * external storage. Helpers write plain files and 64×64 PNGs, open ALikeActivity through its start
 * method and wait for its scan. A group is opened by clicking its row, which starts
 * AlikeItemActivity with the intent the hub sent. Native graphics mode makes the grey and
 * checkerboard images carry real pixels for the scan to judge.
 */
package com.quameza.app.main.alike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.onetap.clean.guarder.R;
import com.quameza.app.bean.spaceclean.IFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.core.AlikeManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ALikeActivityTest {

    /**
     * External storage root that every test path is relative to.
     */
    File root;
    /**
     * A bare activity used only to call ALikeActivity.start and capture the intent it starts.
     */
    Activity caller;

    @Before
    public void setUp() {
        root = Environment.getExternalStorageDirectory();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Writes size zero bytes at path, creating folders on the way; only the length matters.
     */
    File write(String path, int size) throws IOException {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /** A flat grey image (blurry) or a black and white checkerboard (sharp). */
    File image(String path, boolean sharp) throws IOException {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                // x / 4 + y / 4 changes parity every 4 pixels, giving 4×4 squares: pixel (5, 2)
                // lies in square (1, 0), sum 1, odd, so it is white.
                bitmap.setPixel(x, y, !sharp ? Color.GRAY : (x / 4 + y / 4) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    ALikeActivity openHub() throws InterruptedException {
        ALikeActivity.start(caller);
        Intent next = shadowOf(caller).getNextStartedActivity();
        ALikeActivity hub = Robolectric.buildActivity(ALikeActivity.class, next).setup().get();
        // Polls up to 500 × 10 ms, five seconds, while the hub's scanning flag is set, idling so
        // main-thread updates land. The final idle runs anything posted as the scan ended.
        for (int i = 0; i < 500 && hub.scanning; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return hub;
    }

    AlikeItemActivity openGroup(ALikeActivity hub, int row) {
        // The row must already be laid out, since findViewHolderForAdapterPosition returns null
        // for rows that are not.
        hub.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        return Robolectric.buildActivity(AlikeItemActivity.class, next).setup().get();
    }

    static List<String> paths(List<IFile> files) {
        List<String> paths = new ArrayList<>();
        for (IFile f : files) {
            paths.add(f.getPath());
        }
        return paths;
    }

    @Test
    public void eachGroupListsExactlyItsOwnFiles() throws Exception {
        File dim = image("DCIM/Camera/flat.png", false);
        image("DCIM/Camera/sharp.png", true);
        File shot = image("Pictures/Screenshots/Screenshot_1.png", true);
        File cache1 = write("Android/data/com.x/cache/a.tmp", 100);
        File cache2 = write(".cache/b.bin", 200);
        write("Documents/note.txt", 300);

        ALikeActivity hub = openHub();
        // Rows come in a fixed order: dim, shorts, cache. Each row's path holds its type name and
        // its count holds its file count.
        String[] expectedTypes = {"dim", "shorts", "cache"};
        // flat.png is the one dim image, the screenshot the one short, a.tmp and b.bin both cache;
        // sharp.png and note.txt fall in no group.
        int[] counts = {1, 1, 2};
        for (int row = 0; row < 3; row++) {
            IFile group = hub.adapter.data.get(row);
            assertEquals(expectedTypes[row], group.getPath());
            assertEquals(counts[row], group.count);
        }
        // The cache row's size is the sum 100 + 200 = 300 bytes.
        assertEquals(300, hub.adapter.data.get(2).getSize());

        AlikeItemActivity shorts = openGroup(hub, 1);
        assertEquals("shorts", shorts.itemType);
        assertEquals(List.of(shot.getPath()), paths(shorts.files));
        assertEquals(1, shorts.adapter.getItemCount());
        // The manager's per-type lists must match what the screens show.
        assertEquals(List.of(dim.getPath()), paths(hub.manager.getItems("dim")));
        assertTrue(paths(hub.manager.getItems("cache")).containsAll(List.of(cache1.getPath(), cache2.getPath())));
    }

    @Test
    public void deletingRemovesExactlyTheSelectedItems() throws Exception {
        write("Android/data/com.x/cache/a.tmp", 100);
        write("Android/data/com.x/cache/b.tmp", 200);
        ALikeActivity hub = openHub();
        AlikeItemActivity cache = openGroup(hub, 2);
        // Nothing is selected yet, so the clean button starts disabled.
        assertFalse(cache.mBtAlikeItemClean.isEnabled());

        File selected = new File(cache.files.get(0).getPath());
        File kept = new File(cache.files.get(1).getPath());
        // a tap on the row body selects it as the check mark does
        cache.mViewRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(cache.mBtAlikeItemClean.isEnabled());
        cache.mBtAlikeItemClean.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(selected.exists());
        assertTrue(kept.exists());
        // The screen drops the deleted file from its list and disables the button again, since no
        // file stays selected.
        assertEquals(List.of(kept.getPath()), paths(cache.files));
        assertFalse(cache.mBtAlikeItemClean.isEnabled());
        // After refresh() the hub's cache row must count only the one file left.
        hub.refresh();
        assertEquals(1, hub.adapter.data.get(2).count);
    }

    @Test
    public void selectAllThenUnselectOneLeavesTheRest() throws Exception {
        image("Pictures/Screenshots/s1.png", true);
        image("Pictures/Screenshots/s2.png", true);
        ALikeActivity hub = openHub();
        AlikeItemActivity shorts = openGroup(hub, 1);

        // Select-all marks every row; the idle lets the adapter rebind before a row's check mark
        // is clicked.
        shorts.mIvSelectAll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shorts.mIvSelectAll.isSelected());
        // Unchecking one row clears the select-all state but keeps the button enabled for the
        // other selected file.
        shorts.mViewRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_select).performClick();
        assertFalse(shorts.mIvSelectAll.isSelected());
        assertTrue(shorts.mBtAlikeItemClean.isEnabled());
        assertFalse(shorts.files.get(0).isSelect());
        assertTrue(shorts.files.get(1).isSelect());
    }

    @Test
    public void emptyGroupShowsItsEmptyState() throws Exception {
        write("Documents/note.txt", 300);
        ALikeActivity hub = openHub();
        // With only a text file present the dim group is empty, yet its row still opens the group
        // screen.
        assertEquals(0, hub.adapter.data.get(0).count);
        AlikeItemActivity dim = openGroup(hub, 0);

        // The empty group shows its none view with the dim-specific text in place of the list.
        assertEquals(View.VISIBLE, dim.mLlCenterNone.getVisibility());
        assertEquals(View.GONE, dim.mViewRecycler.getVisibility());
        assertEquals(dim.getString(R.string.alike_item_no_find_dim), dim.mTvNoFindText.getText().toString());
    }
}
