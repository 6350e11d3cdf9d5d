/*
 * Checks the screens that list received files, videos and voice notes from a chat app's folder
 * tree on external storage, and supplies helpers that other tests import. write creates files of a
 * given size, and idleUntil drives the main looper while background threads run. names returns an
 * adapter's file names sorted, so the checks do not depend on listing order. The received-files
 * test walks through selection, a cancelled delete, a confirmed delete and the empty state; the
 * other test checks that each screen lists only its own kind.
 */
package com.quameza.app.main.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.onetap.clean.guarder.R;
import com.quameza.app.main.file.video.FileDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WeChatFileScreensTest {
    /**
     * Root of the folder tree the screens read. ACCOUNT is one account folder under it, holding
     * the per-account video, voice and image folders.
     */
    static final String MM = "tencent/MicroMsg/";
    static final String ACCOUNT = MM + "0123456789abcdef0123456789abcdef/";

    /** Writes a file of the given size under the emulated external storage. */
    public static File write(String path, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // mkdirs creates any missing parent folders, and its result is ignored, so an existing
        // folder is fine. The file is filled with size zero bytes, so its length equals size
        // exactly.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Runs the main looper (with time) until the condition holds; the scan and the clean run on their own threads. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 300 rounds, each advancing the looper clock by 100 ms, for at most 30 s of
        // looper time. Each round also sleeps 5 ms of real time so background threads can post
        // their results. The condition is checked first, so a condition that is already true costs
        // no idling.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        // The final check turns a timeout into a test failure instead of a silent return.
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> names(FileGridAdapter adapter) {
        // Copies the names into an array and sorts it, so a grid holding b.doc then a.pdf yields
        // [a.pdf, b.doc].
        String[] names = new String[adapter.getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = adapter.getItem(i).getName();
        }
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    @Test
    public void receivedFilesAreListedSelectedAndDeletedAfterConfirm() throws Exception {
        File a = write(MM + "Download/a.pdf", 1024);
        File b = write(MM + "Download/b.doc", 2048);
        // The video sits in the account folder, not in Download, so this screen must neither list
        // nor delete it.
        File video = write(ACCOUNT + "video/v.mp4", 10);

        GridViewReceiveFilesActivity activity = Robolectric.buildActivity(GridViewReceiveFilesActivity.class).setup().get();
        assertEquals(Arrays.asList("a.pdf", "b.doc"), names(activity.adapter));
        // The summary counts both files: 1024 + 2048 bytes give 3KB.
        assertEquals("共2个文件，3KB", activity.tvSizeSelect.getText().toString());

        // performItemClick needs a position, so it is looked up in the adapter's file list because
        // the listing order is not fixed.
        int index = activity.adapter.files.indexOf(b);
        activity.gridFragment.performItemClick(null, index, index);
        assertEquals("已选1个，2KB", activity.tvSelectSize.getText().toString());
        // Select-all stays unchecked while only one of the two files is selected.
        assertFalse(activity.checkboxAll.isChecked());

        // Cancel keeps the file, confirm deletes exactly the selected one.
        activity.tvDetailDelete.performClick();
        // The delete button opens a confirm dialog, and the latest dialog is the one just shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        idle();
        assertTrue(b.exists());
        activity.tvDetailDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertFalse(b.exists());
        assertTrue(a.exists() && video.exists());
        // After the confirmed delete, the adapter holds only a.pdf.
        assertEquals(Arrays.asList("a.pdf"), names(activity.adapter));

        // Select all and delete the rest: the empty state shows.
        activity.checkboxAll.performClick();
        // Select-all now covers the only remaining file, 1KB.
        assertEquals("已选1个，1KB", activity.tvSelectSize.getText().toString());
        activity.tvDetailDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertFalse(a.exists());
        assertEquals(View.VISIBLE, activity.gridFragmentNull.getVisibility());
        assertEquals(View.GONE, activity.linBottom.getVisibility());
    }

    @Test
    public void videoAndVoiceScreensListTheirOwnKind() throws Exception {
        write(ACCOUNT + "video/v.mp4", 10);
        write(ACCOUNT + "voice2/ab/msg.amr", 10);
        write(MM + "Download/a.pdf", 10);

        FileDetailActivity videos = Robolectric.buildActivity(FileDetailActivity.class).setup().get();
        // The video screen lists only the mp4 from the account's video folder, not the voice note
        // or the pdf.
        assertEquals(Arrays.asList("v.mp4"), names(videos.adapter));
        assertEquals("微信小视频", videos.tvBarTitle.getText().toString());

        GridViewChatVoiceActivity voices = Robolectric.buildActivity(GridViewChatVoiceActivity.class).setup().get();
        assertEquals(Arrays.asList("msg.amr"), names(voices.adapter));
        // A tap explains that voice can't be played; the select icon still selects.
        voices.gridFragment.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("由于微信对聊天音频进行加密，暂不支持播放",
                ((TextView) dialog.findViewById(R.id.rgp_gender_choose)).getText().toString());
        // The tap showed the dialog but left the selection empty, so only the cell's select icon
        // changes the selection.
        assertTrue(voices.adapter.selected.isEmpty());
        // getView with a null convertView inflates a fresh cell bound to item 0, and its select
        // icon is then clicked directly.
        View cell = voices.adapter.getView(0, null, voices.gridFragment);
        cell.findViewById(R.id.iv_select).performClick();
        assertEquals(1, voices.adapter.selected.size());
    }
}
