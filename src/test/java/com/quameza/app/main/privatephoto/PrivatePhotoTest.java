/*
 * Exercises hiding, browsing, restoring and permanently deleting private photos and videos through
 * the real screens. FakeMedia is registered under the "media" authority as the content provider
 * for media URIs. setUp registers a fresh PrivatePhotoManager in ServiceManager before each test.
 * addMedia writes real files on external storage and indexes their paths, and mediaPaths reads the
 * index back to show which files are still listed. Helpers advance the main looper in 500 ms
 * steps, and waitFor polls background loads up to 300 times.
 */
package com.quameza.app.main.privatephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.core.PrivatePhotoManager;
import app.core.ServiceManager;

import com.onetap.clean.guarder.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PrivatePhotoTest {

    /** MediaStore stand-in for the test: one SQLite table per media type, keyed by _data. */
    public static class FakeMedia extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path opens an in-memory database, so each provider built in setUp starts
            // empty.
            db = SQLiteDatabase.create(null);
            // query, insert and delete take the table name from the URI's second path segment.
            // Only URIs whose second segment is images or video therefore work.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT)");
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Group-by and having are passed as null; projection, selection, arguments and sort
            // order pass through unchanged.
            return db.query(uri.getPathSegments().get(1), p, s, a, null, null, o);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the new row id to the URI. A failed insert returns -1 from SQLiteDatabase,
            // which would then be appended.
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(1), null, values));
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return db.delete(uri.getPathSegments().get(1), s, a);
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    Application app;
    PrivatePhotoManager manager;

    @Before
    public void setUp() throws Exception {
        clearFileProviderRoots();
        app = RuntimeEnvironment.getApplication();
        // Attaches FakeMedia under the "media" authority, so this test's content resolver calls on
        // media URIs reach its tables.
        Robolectric.buildContentProvider(FakeMedia.class).create("media");
        manager = new PrivatePhotoManager(app);
        ServiceManager.getInstance().register(PrivatePhotoManager.class, manager);
    }

    /** Runs ButterKnife's pending re-enable of clicks, which is static and would block the next test. */
    @After
    public void tearDown() throws Exception {
        idle();
        clearFileProviderRoots();
    }

    /** FileProvider caches its roots statically: those of another test's temp dirs would not match. */
    static void clearFileProviderRoots() throws Exception {
        // Reflection is needed because the field is private. If it is ever absent,
        // getDeclaredField throws and every test fails in setUp.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void hideTwoPhotosThenRestoreOneAndDeleteOne() throws Exception {
        // Type 1 is used with photo files and type 2 with video files, matching the "type" extras
        // passed to the screens.
        File a = addMedia(1, "DCIM/Camera/a.jpg");
        File b = addMedia(1, "DCIM/Camera/b.jpg");
        File c = addMedia(1, "Pictures/Screenshots/c.jpg");
        ActivityController<PrivatePhotoActivity> vault = Robolectric.buildActivity(PrivatePhotoActivity.class,
                new Intent(app, PrivatePhotoActivity.class)).setup();
        PrivatePhotoActivity va = vault.get();
        // Nothing is hidden yet, so the vault shows its empty view.
        assertEquals(View.VISIBLE, va.llEmpty.getVisibility());
        va.findViewById(R.id.tv_help).performClick();
        assertEquals(PrivatePhotoHelpActivity.class.getName(), nextStarted().getComponent().getClassName());

        // 添加 → 相册按文件夹列出照片，选 a 和 c 隐藏
        va.tvAdd.performClick();
        PrivatePhotoSelectedActivity picker = Robolectric.buildActivity(PrivatePhotoSelectedActivity.class,
                nextStarted()).setup().get();
        // Folders load off the main thread. Two are expected, Camera before Screenshots.
        waitFor(() -> picker.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals("Camera", folderName(picker.recyclerView, 0));
        // Selects the first cell of each folder row, which are a and c.
        cell(picker.recyclerView, 0, 0).performClick();
        cell(picker.recyclerView, 1, 0).performClick();
        picker.tvGone.performClick();
        assertTrue(picker.isFinishing());
        // Hiding moves the files away and drops their rows from the index, leaving only b.
        assertFalse(a.exists());
        assertFalse(c.exists());
        assertEquals(List.of(b.getPath()), mediaPaths(1));

        // A pause and resume makes the vault reload its hidden list, which now holds two folders.
        vault.pause().resume();
        idle();
        assertEquals(View.GONE, va.llEmpty.getVisibility());
        assertEquals(2, va.recyclerView.getAdapter().getItemCount());
        assertEquals("Camera", folderName(va.recyclerView, 0));
        assertEquals("Screenshots", folderName(va.recyclerView, 1));

        // 长按进入选择模式（长按被消费，松手不会再当作点击打开详情），选 a，对其他人可见
        assertTrue(cell(va.recyclerView, 0, 0).performLongClick());
        idle();
        assertEquals(View.VISIBLE, va.llBottom.getVisibility());
        cell(va.recyclerView, 0, 0).performClick();
        va.findViewById(R.id.tv_restore).performClick();
        confirmDialog();
        assertTrue(a.exists());
        // Restoring moves a back and indexes it again, so its path follows b in row order.
        assertEquals(List.of(b.getPath(), a.getPath()), mediaPaths(1));
        assertEquals(1, va.recyclerView.getAdapter().getItemCount());

        // c 永久删除
        cell(va.recyclerView, 0, 0).performLongClick();
        idle();
        cell(va.recyclerView, 0, 0).performClick();
        va.findViewById(R.id.tv_delete).performClick();
        confirmDialog();
        // Permanent deletion removes c's file without indexing it again, and loadHiddenBeans(1)
        // confirms that nothing hidden remains.
        assertFalse(c.exists());
        assertEquals(List.of(b.getPath(), a.getPath()), mediaPaths(1));
        assertTrue(manager.loadHiddenBeans(1).isEmpty());
        assertEquals(View.VISIBLE, va.llEmpty.getVisibility());
    }

    @Test
    public void browseHiddenVideosOfOneFolder() throws Exception {
        List<File> videos = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Ten videos in one folder give a single folder row.
            videos.add(addMedia(2, "Movies/v" + i + ".mp4"));
        }
        PrivatePhotoSelectedActivity picker = Robolectric.buildActivity(PrivatePhotoSelectedActivity.class,
                new Intent(app, PrivatePhotoSelectedActivity.class).putExtra("type", 2)).setup().get();
        waitFor(() -> picker.recyclerView.getAdapter().getItemCount() == 1);
        // Tapping the folder's select count selects every video in it, as the ten rows in the
        // hidden list show later.
        picker.findViewById(R.id.tv_select_count).performClick();
        picker.tvGone.performClick();
        assertTrue(picker.isFinishing());

        PrivatePhotoActivity va = Robolectric.buildActivity(PrivatePhotoActivity.class,
                new Intent(app, PrivatePhotoActivity.class)).setup().get();
        va.tvVideo.performClick();
        idle();
        RecyclerView cells = (RecyclerView) va.recyclerView.getChildAt(0).findViewById(R.id.recycler_view);
        // A folder row shows at most eight cells. The eighth reads +3 because ten videos minus the
        // seven shown leaves three.
        assertEquals(8, cells.getAdapter().getItemCount());
        View more = cells.getChildAt(7);
        assertEquals("+3", ((TextView) more.findViewById(R.id.tv_last_count)).getText().toString());
        // The overflow cell opens the folder's full list with folder position 0 and video type 2.
        more.performClick();
        Intent goneIntent = nextStarted();
        assertEquals(0, goneIntent.getIntExtra("position", -1));
        assertEquals(2, goneIntent.getIntExtra("type", -1));

        ActivityController<PrivatePhotoGoneListActivity> gone = Robolectric.buildActivity(
                PrivatePhotoGoneListActivity.class, goneIntent).setup();
        idle();
        assertEquals(10, gone.get().recyclerView.getAdapter().getItemCount());
        // The fourth child opens the detail pager at index 3.
        gone.get().recyclerView.getChildAt(3).performClick();
        Intent detailIntent = nextStarted();
        assertEquals(3, detailIntent.getIntExtra("index", -1));

        PrivatePhotoDetailActivity detail = Robolectric.buildActivity(PrivatePhotoDetailActivity.class,
                detailIntent).setup().get();
        idle();
        assertEquals(3, detail.viewPager.getCurrentItem());
        // Pages are tagged with their item, so item 3's page is found by that tag. Its play button
        // then sends a video view intent.
        detail.viewPager.findViewWithTag(detail.adapter.getItem(3)).findViewById(R.id.iv_video_play).performClick();
        Intent play = nextStarted();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        detail.findViewById(R.id.tv_delete).performClick();
        confirmDialog();
        assertEquals(9, detail.adapter.getCount());
        // Hidden copies live under files/private_photo/2 followed by the original folder's
        // absolute path. One of the ten was deleted, so nine remain.
        assertEquals(9, new File(app.getFilesDir(), "private_photo/2" + videos.get(0).getParent()).list().length);

        // 回到文件夹列表：少了一个；选一个恢复
        gone.pause().resume();
        idle();
        assertEquals(9, gone.get().recyclerView.getAdapter().getItemCount());
        // A long click enters selection mode and the following click selects the first row.
        // Restoring it brings back the first video, the only path indexed again.
        assertTrue(gone.get().recyclerView.getChildAt(0).performLongClick());
        idle();
        gone.get().recyclerView.getChildAt(0).performClick();
        gone.get().findViewById(R.id.tv_restore).performClick();
        confirmDialog();
        assertTrue(videos.get(0).exists());
        assertEquals(List.of(videos.get(0).getPath()), mediaPaths(2));
        assertEquals(8, gone.get().recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void pickWithinFolderAndFailedHideStaysOpen() throws Exception {
        List<File> photos = new ArrayList<>();
        // Nine photos in one folder. The eighth cell of the row is clicked, which opens
        // SelectPhotoActivity for folder 0.
        for (int i = 0; i < 9; i++) {
            photos.add(addMedia(1, "DCIM/Camera/p" + i + ".jpg"));
        }
        PrivatePhotoSelectedActivity picker = Robolectric.buildActivity(PrivatePhotoSelectedActivity.class,
                new Intent(app, PrivatePhotoSelectedActivity.class).putExtra("type", 1)).setup().get();
        waitFor(() -> picker.recyclerView.getAdapter().getItemCount() == 1);
        RecyclerView cells = (RecyclerView) picker.recyclerView.getChildAt(0).findViewById(R.id.recycler_view);
        cells.getChildAt(7).performClick();
        Intent selectIntent = nextStarted();
        assertEquals(0, selectIntent.getIntExtra("position", -1));

        SelectPhotoActivity select = Robolectric.buildActivity(SelectPhotoActivity.class, selectIntent).setup().get();
        idle();
        // Selecting cells 0 and 4 and then unselecting 4 moves the confirm label's count from 2 to
        // 1.
        select.recyclerView.getChildAt(0).performClick();
        select.recyclerView.getChildAt(4).performClick();
        assertEquals("隐藏（2）", select.tvConfirm.getText().toString());
        select.recyclerView.getChildAt(4).performClick();
        assertEquals("隐藏（1）", select.tvConfirm.getText().toString());
        select.tvConfirm.performClick();
        assertTrue(select.isFinishing());
        idle();
        // Back in the picker, the folder row reports one of nine selected.
        assertEquals("1/9", ((TextView) picker.recyclerView.getChildAt(0).findViewById(R.id.tv_select_count))
                .getText().toString());

        // 文件在隐藏前被别处删掉：提示失败，界面不关
        photos.get(0).delete();
        picker.tvGone.performClick();
        // The failure is shown as a toast, and the picker stays open so the choice is not lost.
        assertEquals("隐藏失败", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }

    /**
     * Writes the relative path as the file's content so each file exists and is non-empty. It then
     * indexes the absolute path under the given type's media URI and returns the file so tests can
     * check whether it still exists.
     */
    File addMedia(int type, String relative) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), relative);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(relative.getBytes());
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        app.getContentResolver().insert(PrivatePhotoManager.mediaUri(type), values);
        return file;
    }

    /**
     * No sort order is given, so the assertions rely on rows coming back in the order they were
     * inserted.
     */
    List<String> mediaPaths(int type) {
        List<String> paths = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(PrivatePhotoManager.mediaUri(type),
                new String[]{"_data"}, null, null, null)) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }

    /**
     * Advances the clock by 500 ms instead of only running due tasks, so delayed main-looper work
     * also runs, including the click re-enable mentioned at tearDown.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Sleeps 10 ms and idles between checks, giving a background load about three seconds to post
     * its result. The final assert fails the test if it never arrives.
     */
    static void waitFor(BooleanSupplier loaded) throws InterruptedException {
        for (int i = 0; i < 300 && !loaded.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(loaded.getAsBoolean());
    }

    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Idles first so the dialog opened by the previous click exists. After clicking its
     * tv_confirm, it idles again so the confirmed action's main-looper work completes.
     */
    static void confirmDialog() {
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    /**
     * Each outer row holds an inner RecyclerView of cells. index picks a laid-out child of that
     * inner list, not an adapter position.
     */
    static View cell(RecyclerView rows, int row, int index) {
        idle();
        return ((RecyclerView) rows.getChildAt(row).findViewById(R.id.recycler_view)).getChildAt(index);
    }

    /**
     * Reads a folder row's tv_folder_name without idling, so callers idle first where the rows may
     * be stale.
     */
    static String folderName(RecyclerView rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.tv_folder_name)).getText().toString();
    }
}
