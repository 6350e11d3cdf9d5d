/*
 * Tests deep clean and download clean against files written into Robolectric's external storage.
 * write() creates files of an exact length. open() builds an activity and uses idleUntil to drain
 * the looper until the size text is filled in, which the tests take as the end of the scan.
 * cleanAndFollow() clicks clean, waits for the activity to finish and returns the freed size
 * passed to the course animation. The tests check how large files, APKs and leftover data folders
 * are grouped, the empty state, and that only ticked files are deleted.
 */
package com.quameza.app.main.clean;

import static com.quameza.app.main.new_clean.JunkCleanFlowTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.core.DeepCleanGroupItem;
import app.core.FormatUtils;
import app.core.PackageChildItem;

import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.download_clean.DownLoadCleanActivity;
import com.onetap.clean.guarder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeepCleanActivityTest {

    /**
     * setLength gives the file its exact size without writing content; parent folders are created
     * first because every path used is nested.
     */
    static File write(File file, long size) throws IOException {
        file.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength(size);
        }
        return file;
    }

    static String size(long bytes) {
        // Uses the same formatter as the screen and joins number and unit, so expected strings
        // match whatever rounding the formatter applies.
        String[] text = FormatUtils.formatSize(bytes);
        return text[0] + text[1];
    }

    static <T extends DeepCleanActivity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // idleUntil keeps running the looper until the size text is non-empty, so results that
        // arrive late are not missed.
        idleUntil(() -> activity.tvSize.length() > 0);
        return activity;
    }

    /** Cleaning starts the course animation of the given type with the freed size; returns the size text. */
    static String cleanAndFollow(DeepCleanActivity activity, int type) throws InterruptedException {
        activity.button.performClick();
        // Waits for finishing rather than assuming the click ends the activity at once; only then
        // is the started intent read.
        idleUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseAnimActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getIntExtra("course_anim_type", -1));
        return next.getStringExtra("clean_memory_size");
    }

    @Test
    public void deepCleanGroupsLargeFilesApksAndLeftoversAndDeletesTheSelected() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // A file of exactly LARGE_FILE_SIZE counts as large, while the 1000-byte file lands in no
        // group.
        File large = write(new File(root, "Movies/big.mp4"), DeepCleanActivity.LARGE_FILE_SIZE);
        File small = write(new File(root, "Movies/small.mp4"), 1000);
        File apk1 = write(new File(root, "Download/a.apk"), 3072);
        // a real package (this app's own resource package, so "installed") and one that does not parse
        File apk2 = new File(root, "b.APK");
        // target/resources.ap_ is the built resource package; saving it as b.APK means the APK
        // group must match the extension regardless of case, since both APKs are expected there.
        Files.copy(new File("target/resources.ap_").toPath(), apk2.toPath());
        // Two getParentFile steps turn files/x.dat into the package folder
        // Android/data/com.gone.app, the folder whose deletion is checked at the end.
        File gone = write(new File(root, "Android/data/com.gone.app/files/x.dat"), 5120).getParentFile().getParentFile();
        File kept = write(new File(root, "Android/data/com.kept.app/files/y.dat"), 5000).getParentFile().getParentFile();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.kept.app";
        // Only com.kept.app is installed, so only com.gone.app's folder is leftover.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

        DeepCleanActivity activity = open(DeepCleanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeepCleanActivity.class));
        List<DeepCleanGroupItem> groups = activity.adapter.getItems();
        assertEquals(3, groups.size());
        assertEquals(activity.getString(R.string.deep_clean_group_large), groups.get(0).getTitle());
        assertEquals(1, groups.get(0).getChildCount());
        // The large-file group starts unselected, so its file survives cleaning.
        assertFalse(groups.get(0).isSelected());
        assertEquals(2, groups.get(1).getChildCount());
        assertTrue(groups.get(1).getChildAt(0) instanceof PackageChildItem);
        assertEquals(1, groups.get(2).getChildCount());
        assertEquals("com.gone.app", groups.get(2).getChildAt(0).getPackageName());
        assertEquals(View.GONE, activity.tvEmpty.getVisibility());
        // With groups collapsed, position 1 is the APK group's header; tapping it expands it, and
        // rows 2 and 3 are its children. Their size column shows installed or uninstalled,
        // compared as a set because their order is not fixed.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Set<String> marks = new HashSet<>();
        for (int i = 2; i <= 3; i++) {
            marks.add(((TextView) activity.recyclerView.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.tv_size)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList(activity.getString(R.string.text_installed),
                activity.getString(R.string.text_uninstalled))), marks);

        // Freed bytes are a.apk's 3072 plus the copied package's length plus com.gone.app's 5120;
        // the kept folder's 5000 and both movies are excluded.
        assertEquals(size(3072 + apk2.length() + 5120), cleanAndFollow(activity, 4));
        assertTrue(large.exists() && small.exists() && kept.exists());
        assertFalse(apk1.exists() || apk2.exists() || gone.exists());
    }

    @Test
    public void deepCleanWithNothingFoundShowsTheEmptyText() throws Exception {
        DeepCleanActivity activity = open(DeepCleanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeepCleanActivity.class));
        // No files were written, so there are no groups and nothing to delete.
        assertEquals(0, activity.adapter.getItems().size());
        assertEquals(View.VISIBLE, activity.tvEmpty.getVisibility());
        assertFalse(activity.button.isEnabled());
    }

    @Test
    public void downloadCleanDeletesOnlyTheFilesTheUserTicks() throws Exception {
        File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        write(new File(download, "a.zip"), 1024);
        // The nested sub/b.pdf is expected in the same single group, so subfolders of Downloads
        // are scanned too.
        write(new File(download, "sub/b.pdf"), 2048);
        write(new File(download, "c.txt"), 10);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DownLoadCleanActivity.start(caller);
        DownLoadCleanActivity activity = open(DownLoadCleanActivity.class, shadowOf(caller).getNextStartedActivity());

        DeepCleanGroupItem group = activity.adapter.getItems().get(0);
        assertEquals(3, group.getChildCount());
        // Nothing is ticked at first, so the selected size is 0 and clean stays disabled.
        assertEquals(0, group.getSelectedSize());
        assertFalse(activity.button.isEnabled());
        // tick the rows of a.zip and sub/b.pdf in the list (group expanded by tapping it)
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rows 1 to 3 are the expanded children in no guaranteed order, so each row's name decides
        // whether it is ticked.
        for (int i = 1; i <= 3; i++) {
            View row = activity.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            CharSequence name = ((TextView) row.findViewById(R.id.tv_name)).getText();
            if (!"c.txt".contentEquals(name)) row.findViewById(R.id.iv_select_status).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 1024 + 2048 = 3072 bytes ticked, shown through the clean_selected_size string.
        assertEquals(activity.getString(R.string.clean_selected_size, size(3072)), activity.tvSize.getText().toString());

        // Download clean reports animation type 8 and exactly the ticked bytes.
        assertEquals(size(3072), cleanAndFollow(activity, 8));
        assertFalse(new File(download, "a.zip").exists() || new File(download, "sub/b.pdf").exists());
        assertTrue(new File(download, "c.txt").exists());
    }
}
