/*
 * Drives the junk clean flow from scan to result page, along with the toolbox entries, the
 * cool-down, back handling, the ad during the animation and reuse of a scan the home screen ran.
 * Tests write files on the emulated storage and build JunkCleanActivity with scan(), which waits
 * for the adapter's selectMode. They then follow the started intents: the clean starts
 * CourseAnimActivity, which in turn starts CompletePageActivity. Scanner and ad state live in
 * shared instances reached through AppContextHolder and ServiceManager, so tests set their flags
 * directly.
 */
package com.quameza.app.main.new_clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.onetap.clean.guarder.R;
import androidx.fragment.app.FragmentActivity;

import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.clean.adapter.GroupVH;
import com.quameza.app.main.morefunction.MoreActivity;
import com.quameza.app.main.result.CardViewHolder;
import com.quameza.app.main.result.CompletePageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core.AdManager;
import app.core.AppContextHolder;
import butterknife.internal.DebouncingOnClickListener;
import app.core.CleanChildItem;
import app.core.ExpandableItem;
import app.core.FeatureSwitch;
import app.core.JunkScanner;
import app.core.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanFlowTest {
    private Application app;
    private File ext;

    /**
     * enableClicks runs first, so a debouncer left disabled by an earlier test cannot swallow this
     * test's clicks.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        enableClicks();
        ext = Environment.getExternalStorageDirectory();
    }

    /**
     * ButterKnife's click debouncer is re-enabled by a main-looper post that a test may leave
     * unrun; reset it before this class's bound clicks and after them for the tests that follow.
     */
    @After
    public void enableClicks() throws Exception {
        // The field is private and static, hence the reflection and the null target.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Creates the parent folders, then fills the file with size zero bytes, so its length is
     * exactly size.
     */
    private static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Runs the main looper (and lets background work finish) until cond holds, bounded. */
    public static void idleUntil(BooleanSupplier cond) throws InterruptedException {
        // The condition is checked before any idling, so a condition that is already true costs no
        // looper time.
        boolean reached = cond.getAsBoolean();
        for (int i = 0; i < 400 && !reached; i++) {
            // Each round advances the looper by 50 ms, for at most 400 rounds or 20 s of looper
            // time, with a 2 ms real sleep so background threads can finish.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(2);
            reached = cond.getAsBoolean();
        }
        assertTrue("condition not reached", reached);
    }

    /** Runs a started activity and returns the next activity it starts. */
    static Intent runUntilNextStart(Intent intent, Class<? extends Activity> cls) throws InterruptedException {
        Robolectric.buildActivity(cls, intent).setup();
        // A one-element array lets the lambda hand back the intent it found, since a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        // Polls until the activity starts its next screen. Each poll takes an intent off the
        // queue, so the one returned is the first started.
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private JunkCleanActivity scan() throws InterruptedException {
        JunkCleanActivity activity = Robolectric.buildActivity(JunkCleanActivity.class,
                new Intent(app, JunkCleanActivity.class)).setup().get();
        // selectMode turns true once the scan has finished and rows can be ticked.
        idleUntil(() -> activity.adapter.selectMode);
        return activity;
    }

    private static Map<String, ExpandableItem> byName(JunkCleanActivity activity) {
        Map<String, ExpandableItem> groups = new HashMap<>();
        // Keys groups by their display name. If two groups share a name, the later one wins.
        for (ExpandableItem group : activity.groups) groups.put(group.getName(), group);
        return groups;
    }

    @Test
    public void listsJunkByGroupCleansOnlySelectedAndShowsFreedSizeOnResult() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.app";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = "com.example.app";
        installed.applicationInfo.nonLocalizedLabel = "Example";
        // An installed package makes its Android/data cache an app cache labelled Example.
        // com.gone.app is not installed, so its folder counts as a leftover.
        shadowOf(app.getPackageManager()).installPackage(installed);
        File cache = write(new File(ext, "Android/data/com.example.app/cache/img.bin"), 2048);
        File leftover = write(new File(ext, "Android/data/com.gone.app/files/a.dat"), 1024);
        File apk = write(new File(ext, "Download/old.apk"), 4096);
        File log = write(new File(ext, "logs/run.log"), 512);
        File tmp = write(new File(ext, "tmp/x.tmp"), 256);
        // A plain text file in Download is not junk and must survive.
        File keep = write(new File(ext, "Download/notes.txt"), 100);

        JunkCleanActivity activity = scan();
        Map<String, ExpandableItem> groups = byName(activity);
        // There are five groups: app cache, leftovers, installers, logs and temp files.
        assertEquals(5, groups.size());
        CleanChildItem cacheItem = groups.get("应用缓存").getChildren().get(0);
        assertEquals("Example", cacheItem.getName());
        assertEquals(2048, cacheItem.getSize());
        assertEquals(1024, groups.get("卸载残留").getSize());
        assertEquals("old.apk", groups.get("安装包").getChildren().get(0).getName());
        assertEquals(4096, groups.get("安装包").getSize());
        assertEquals(512, groups.get("日志文件").getSize());
        assertEquals(256, groups.get("临时文件").getSize());
        // the rows show each group with its size and selected size
        GroupVH row = (GroupVH) activity.mRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("应用缓存", row.nameView.getText().toString());
        assertEquals("2KB（已选 2KB）", row.sizeView.getText().toString());
        // The header total is 2048 + 1024 + 4096 + 512 + 256 = 7936 bytes, or 7.75KB, shown as
        // 7.8.
        assertEquals("7.8", activity.mTvValue.getText().toString());
        assertEquals("KB", activity.mTvUnit.getText().toString());

        // untick the log group, then clean
        activity.clickListener.onGroupClicked(groups.get("日志文件"), 0);
        // Dropping the 512 log bytes leaves 7424 bytes, or 7.25KB, shown as 7.3KB.
        assertEquals("清理 7.3KB", activity.mButton.getText().toString());
        activity.mButton.performClick();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);

        assertFalse(cache.exists());
        // Cache files are deleted, but the cache folder itself stays.
        assertTrue(cache.getParentFile().exists());
        // A leftover goes together with its whole package folder.
        assertFalse(leftover.getParentFile().getParentFile().exists());
        assertFalse(apk.exists());
        assertFalse(tmp.exists());
        assertTrue(log.exists());
        assertTrue(keep.exists());
        assertEquals(CourseAnimActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(0, next[0].getIntExtra("course_anim_type", -1));
        assertEquals("7.3KB", next[0].getStringExtra("clean_memory_size"));

        // The animation then opens the result page, which shows the freed size it was handed.
        Intent result = runUntilNextStart(next[0], CourseAnimActivity.class);
        assertEquals(CompletePageActivity.class.getName(), result.getComponent().getClassName());
        CompletePageActivity page = Robolectric.buildActivity(CompletePageActivity.class, result).setup().get();
        assertEquals("已清理 7.3KB", page.mTvResult.getText().toString());

        // the next visit scans again: the junk added since the clean is listed
        write(new File(ext, "new.tmp"), 300);
        assertEquals(300, byName(scan()).get("临时文件").getSize());
    }

    @Test
    public void emptyStorageShowsNothingToClean() throws Exception {
        write(new File(ext, "Download/notes.txt"), 100);
        // A zero-byte file in the app's own cache is not listed, and notes.txt is not junk, so no
        // group remains.
        write(new File(ext, "Android/data/" + app.getPackageName() + "/cache/x"), 0);

        JunkCleanActivity activity = scan();

        assertTrue(activity.groups.isEmpty());
        assertEquals(View.VISIBLE, activity.mTvEmpty.getVisibility());
        assertEquals(View.GONE, activity.mRecyclerView.getVisibility());
        // With nothing to clean, the button reads finish and closes the screen.
        assertEquals(app.getString(R.string.finish), activity.mButton.getText().toString());
        activity.mButton.performClick();
        assertTrue(activity.isFinishing());
    }

    /** The toolbox page (MoreActivity) as HomeActivity hosts it. */
    private View toolbox() {
        // A bare FragmentActivity hosts the fragment, and commitNow attaches it at once so getView
        // is not null.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MoreActivity more = MoreActivity.newInstance("home");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, more).commitNow();
        return more.getView();
    }

    private Intent click(View page, int id) {
        // Pending posts run first, including the debouncer's re-enable, so this click is not
        // dropped. Clearing the queue means the returned intent comes from this click, or is null
        // if the click started nothing.
        ShadowLooper.idleMainLooper();
        shadowOf(app).clearNextStartedActivities();
        page.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void coolerAndBatterySaverReachTheResultPage() throws Exception {
        // A file in the app's own cache lets the end of the test see the cooler's work.
        File ownCache = write(new File(app.getCacheDir(), "tmp.bin"), 64);
        // Result texts are indexed by course_anim_type, so texts[2] and texts[3] belong to the
        // cooler and the battery saver.
        String[] texts = app.getResources().getStringArray(R.array.complete_result_text);
        View toolbox = toolbox();
        for (int type : new int[]{2, 3}) {
            Intent anim = click(toolbox, type == 2 ? R.id.tv_cooler : R.id.tv_battery);
            assertEquals(type, anim.getIntExtra("course_anim_type", -1));
            Intent result = runUntilNextStart(anim, CourseAnimActivity.class);
            assertEquals(CompletePageActivity.class.getName(), result.getComponent().getClassName());
            assertEquals(type, result.getIntExtra("course_anim_type", -1));
            CompletePageActivity page = Robolectric.buildActivity(CompletePageActivity.class, result).setup().get();
            assertEquals(texts[type], page.mTvResult.getText().toString());
            if (type == 3) {
                // the native_result slot, then the tools not done yet (junk clean, boost)
                ShadowLooper.idleMainLooper();
                CardViewHolder ad = (CardViewHolder) page.mRecyclerView.findViewHolderForAdapterPosition(1);
                assertEquals(View.VISIBLE, ad.mFrameLayout.getVisibility());
                // There are four rows: the ad slot at position 1 and the first remaining tool at
                // position 2.
                assertEquals(4, page.adapter.getItemCount());
                ((CardViewHolder) page.mRecyclerView.findViewHolderForAdapterPosition(2)).mCardView.performClick();
                assertEquals(JunkCleanActivity.class.getName(),
                        shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            }
        }
        // the cooler's work (AnimHelper.perform) empties the app's own cache
        assertFalse(ownCache.exists());
    }

    @Test
    public void repeatWithinCoolDownGoesStraightToResult() throws Exception {
        View toolbox = toolbox();
        Intent first = click(toolbox, R.id.tv_clean);
        // No run of type 0 is recorded yet, so the toolbox opens the scan.
        assertEquals(JunkCleanActivity.class.getName(), first.getComponent().getClassName());

        // reaching the cleaning animation records the run
        Robolectric.buildActivity(CourseAnimActivity.class, new Intent(app, CourseAnimActivity.class)
                .putExtra("course_anim_type", 0)).setup();
        Intent again = click(toolbox, R.id.tv_clean);
        // Within the cool-down, the tool skips the scan and opens the result page with type 0.
        assertEquals(CompletePageActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(0, again.getIntExtra("course_anim_type", -1));
        // Boost keeps its own record, so it still opens its screen.
        assertEquals(BoostActivity.class.getName(), click(toolbox, R.id.tv_boost).getComponent().getClassName());

        // past the cool-down the tool runs again
        app.getSharedPreferences("feature_switch", 0).edit()
                .putLong("done_0", System.currentTimeMillis() - FeatureSwitch.COOL_DOWN - 1).commit();
        assertEquals(JunkCleanActivity.class.getName(), click(toolbox, R.id.tv_clean).getComponent().getClassName());
    }

    @Test
    public void backMidScanAsksFirstAndQuitCloses() throws Exception {
        // a scan that the home screen started is still running
        AppContextHolder.getInstance().get(JunkScanner.class).scanning = true;
        JunkCleanActivity activity = Robolectric.buildActivity(JunkCleanActivity.class,
                new Intent(app, JunkCleanActivity.class)).setup().get();

        // Back while a scan runs shows the detention dialog with the scan text instead of closing
        // the screen.
        activity.onBackPressed();
        CleanDetentionDialog dialog = (CleanDetentionDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.clean_detention_scan_dialog_text), dialog.mTvDialogCenterText.getText().toString());
        dialog.mTvCancel.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Lets the debouncer re-enable after the cancel click, so the quit click below is handled.
        ShadowLooper.idleMainLooper();
        activity.onBackPressed();
        ((CleanDetentionDialog) ShadowDialog.getLatestDialog()).mTvQuit.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void groupRowsShowTheArrowOnlyWhenTheyHaveChildren() throws Exception {
        JunkScanner scanner = AppContextHolder.getInstance().get(JunkScanner.class);
        // With the scanner marked busy, the activity shows its group rows before any results
        // arrive.
        scanner.scanning = true;
        JunkCleanActivity scanning = Robolectric.buildActivity(JunkCleanActivity.class,
                new Intent(app, JunkCleanActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // while the scan runs each group is still empty
        GroupVH row = (GroupVH) scanning.mRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(View.INVISIBLE, row.indicatorView.getVisibility());

        scanner.scanning = false;
        for (String name : new String[]{"a", "b", "c"}) write(new File(ext, "logs/" + name + ".log"), 100);
        JunkCleanActivity done = scan();
        // Only logs were written, so the first group holds the three log files and shows its
        // arrow.
        assertEquals(3, done.groups.get(0).getChildCount());
        row = (GroupVH) done.mRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.indicatorView.getVisibility());
    }

    @Test
    public void backDuringTheAnimationWithAnAdClosesItWithoutTheResult() throws Exception {
        AdManager ads = ServiceManager.getInstance().get(AdManager.class);
        // Loading an interstitial first gives the animation screen an ad to show on back.
        ads.loadAd("interstitial_result", "main_create");
        ShadowLooper.idleMainLooper();
        // frames wait for the clock, so the animation is still running when back is pressed
        ShadowChoreographer.setPaused(true);
        ActivityController<CourseAnimActivity> anim = Robolectric.buildActivity(CourseAnimActivity.class,
                new Intent(app, CourseAnimActivity.class).putExtra("course_anim_type", 1)).setup();
        // Back during the running animation shows the ad instead of leaving.
        anim.get().onBackPressed();
        assertTrue(anim.get().adShown);
        shadowOf(app).clearNextStartedActivities();
        // the user comes back from the ad
        anim.pause().resume();
        assertTrue(anim.get().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void apkDetailCleansOnlyThatFileAndBackOffersCleaningTheRest() throws Exception {
        File apk = write(new File(ext, "Download/a.apk"), 4096);
        File log = write(new File(ext, "x.log"), 100);
        JunkCleanActivity activity = scan();

        ExpandableItem apkGroup = byName(activity).get("安装包");
        activity.clickListener.onChildClicked(apkGroup, apkGroup.getChildAt(0), 0);
        CleanDetailDialog detail = (CleanDetailDialog) ShadowDialog.getLatestDialog();
        // The detail dialog shows the apk's 4096 bytes as 4KB.
        assertEquals("大小：4KB", detail.mTvSize.getText().toString());
        detail.mTvClean.performClick();
        // Cleaning the one apk removes its group, leaving only the log group.
        idleUntil(() -> activity.groups.size() == 1);
        assertFalse(apk.exists());
        assertTrue(log.exists());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        CleanDetentionDialog dialog = (CleanDetentionDialog) ShadowDialog.getLatestDialog();
        // After a partial clean, back shows the detention dialog with the clean text.
        assertEquals(app.getString(R.string.clean_detention_clean_dialog_text), dialog.mTvDialogCenterText.getText().toString());
        // The cancel button here goes on to clean the rest: the log is removed and the animation
        // starts with 100B.
        dialog.mTvCancel.performClick();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertFalse(log.exists());
        assertEquals("100B", next[0].getStringExtra("clean_memory_size"));
    }

    @Test
    public void reusesTheResultOfAScanTheHomeScreenRan() throws Exception {
        write(new File(ext, "a.log"), 100);
        JunkScanner scanner = AppContextHolder.getInstance().get(JunkScanner.class);
        scanner.startScan();
        // Waits until the scanner holds a cached result. b.log is written only after that.
        idleUntil(scanner::hasCachedResult);
        write(new File(ext, "b.log"), 100);

        JunkCleanActivity activity = Robolectric.buildActivity(JunkCleanActivity.class,
                new Intent(app, JunkCleanActivity.class)).setup().get();
        // The activity takes the cached result at once, so selectMode is already true without
        // idling, and b.log is absent: one group with one child.
        assertTrue(activity.adapter.selectMode);
        assertEquals(1, activity.groups.size());
        assertEquals(1, activity.groups.get(0).getChildCount());
    }
}
