/*
 * Tests drive the security scan screen to the end of its scan and check its findings. Before each
 * test, setUp installs three fake packages, and the screen's package count must equal the package
 * manager's full count. Each finding (clipboard content, no app-lock password) is a problem row
 * that can be resolved; the problem counter drops as rows are resolved, and a pause and resume
 * re-checks the lock. The bottom button goes straight to the end screen when nothing is left, or
 * shows a dialog first: confirm opens the lock guide, cancel moves on.
 */
package com.quameza.app.main.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.core.AppContextHolder;
import app.core.AppLockManager;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.onetap.clean.guarder.R;
import com.quameza.app.main.lock.AppLockGuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SecurityScanActivityTest {
    private Context context;
    /**
     * This is the package manager's count after the three installs, including any packages the
     * environment already reports, so assertions compare against it rather than against 3.
     */
    private int installed;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        for (String name : new String[]{"com.example.one", "com.example.two", "com.example.three"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            // The shadow package manager makes each package visible to getInstalledPackages, which
            // the scan reads.
            shadowOf(pm).installPackage(info);
        }
        installed = pm.getInstalledPackages(0).size();
    }

    /**
     * This helper advances the paused main looper clock and runs every task due in that window.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the scan as the home screen does, and lets it finish. */
    private ActivityController<SecurityScanActivity> scan() {
        // The "from" extra with value "app" mirrors a launch from the home screen.
        Intent intent = new Intent(context, SecurityScanActivity.class).putExtra("from", "app");
        ActivityController<SecurityScanActivity> controller = Robolectric.buildActivity(SecurityScanActivity.class, intent).setup();
        SecurityScanActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.rlFirst.getVisibility());
        // The first layout shows while scanning; idling 1000 ms past SCAN_DURATION guarantees the
        // result layout has replaced it.
        idleFor(SecurityScanActivity.SCAN_DURATION + 1000);
        assertEquals(View.VISIBLE, activity.rlSecond.getVisibility());
        assertEquals(String.valueOf(installed), activity.tvNum.getText().toString());
        return controller;
    }

    private static void click(View view) {
        view.performClick();
        // The 10 ms idle lets work that the click posts to the looper run before the next
        // assertion.
        idleFor(10);
    }

    @Test
    public void scanFindsProblemsThatResolvingRemovesThenTheEndScreenFollows() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A non-empty clip becomes a second finding, so the count is 2: clipboard plus app lock.
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "my bank password"));
        ActivityController<SecurityScanActivity> controller = scan();
        SecurityScanActivity activity = controller.get();

        assertTrue(activity.tvAppsize.getText().toString().contains(String.valueOf(installed)));
        assertEquals("2", activity.tvProblemNum.getText().toString());
        assertEquals(View.VISIBLE, activity.linAppLock.getVisibility());
        assertEquals(View.VISIBLE, activity.linClipbrd.getVisibility());

        // Resolving the clipboard row clears the clip, hides the row and takes the count from 2 to
        // 1.
        click(activity.linClipbrd);
        assertFalse(clipboard.hasPrimaryClip());
        assertEquals("1", activity.tvProblemNum.getText().toString());
        assertEquals(View.GONE, activity.linClipbrd.getVisibility());

        // The lock is set on the app-lock screen; coming back re-checks.
        AppContextHolder.getInstance().get(AppLockManager.class).setPassword("0124");
        controller.pause().resume();
        // With the lock set, the re-check brings the count to 0, changes the status text and hides
        // the danger list.
        assertEquals("0", activity.tvProblemNum.getText().toString());
        assertEquals("手机很安全", activity.tvStatus.getText().toString());
        assertEquals(View.GONE, activity.linDanger.getVisibility());

        // With no problems left, the bottom button opens the end screen directly and finishes the
        // scan.
        click(activity.tvBottomClick);
        Intent end = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecurityEndActivity.class.getName(), end.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unresolvedLockIsPromptedAndOpensTheLockGuide() {
        // No clip is set here, so only the lock finding remains: the count is 1 and the clipboard
        // row stays hidden.
        SecurityScanActivity activity = scan().get();
        assertEquals("1", activity.tvProblemNum.getText().toString());
        assertEquals(View.GONE, activity.linClipbrd.getVisibility());

        click(activity.linAppLock);
        assertEquals(AppLockGuideActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With a problem unresolved, the bottom button shows a dialog instead of moving on.
        click(activity.tvBottomClick);
        Dialog tip = ShadowDialog.getLatestDialog();
        // Confirm opens the lock guide and keeps the scan open, so the button can be pressed
        // again.
        click(tip.findViewById(R.id.tv_confirm));
        assertEquals(AppLockGuideActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());

        click(activity.tvBottomClick);
        // Cancel on a fresh dialog skips the lock and goes to the end screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertEquals(SecurityEndActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
