/*
 * Checks the app lock flow end to end: the guide that picks apps to lock, pattern setup and unlock
 * on AppLockActivity, and the list screen that watches foreground apps. It also covers the usage
 * access prompt and the home prompts. setUp installs three launchable apps. The lock manager's
 * stored pattern and locked set link the screens. The lock screen's mode comes from the
 * APP_LOCK_STATUS extra: 1 sets a pattern, 3 guards a named package and 4 unlocks into the list.
 */
package com.quameza.app.main.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.main.result.CompletePageActivity;
import com.quameza.app.main.security.SecurityScanActivity;
import com.onetap.clean.guarder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;

import app.core.AppContextHolder;
import app.core.AppLockManager;
import app.core.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    private Application app;
    private ShadowApplication shadowApp;

    /**
     * The three launchable apps give the guide and list screens rows to show, and give the home
     * prompt its count of three.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        TestApps.install(app, "com.example.alpha", "Alpha");
        TestApps.install(app, "com.example.beta", "Beta");
        TestApps.install(app, "com.example.gamma", "Gamma");
    }

    /**
     * Looked up on each call rather than kept in a field, so a call after
     * ServiceManager.setContext gets whatever the holder returns at that point.
     */
    private AppLockManager manager() {
        return AppContextHolder.getInstance().get(AppLockManager.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AppLockActivity lockScreen(Intent intent) {
        // setup() runs create through resume, and idling then runs posted work so the pattern view
        // and texts are ready.
        AppLockActivity activity = Robolectric.buildActivity(AppLockActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private Intent lockIntent(int status) {
        return new Intent(app, AppLockActivity.class).putExtra("APP_LOCK_STATUS", status);
    }

    private void clickRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns a holder only for a laid-out, bound row, so a
        // row that is not on screen makes this throw.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void guideLocksTickedApps_keptAcrossRestart_thenGoesToPatternSetup() {
        ActivityController<AppLockGuideActivity> controller =
                Robolectric.buildActivity(AppLockGuideActivity.class, new Intent(app, AppLockGuideActivity.class)).setup();
        AppLockGuideActivity guide = controller.get();
        idle();
        // 第 0 行是头部图片，下面是三个应用
        assertEquals(4, guide.rvList.getAdapter().getItemCount());
        clickRow(guide.rvList, 1);
        clickRow(guide.rvList, 3);
        // Rows 1 and 3 are ticked, so the button counts 2.
        assertEquals("开启保护(2)", guide.btAction.getText().toString());
        controller.pause().stop().destroy();

        // 新进程：注册表清空，锁定的应用从存储里读回
        ServiceManager.setContext(app);
        AppLockGuideActivity again = Robolectric.buildActivity(AppLockGuideActivity.class).setup().get();
        idle();
        // Row 1 was ticked before the restart and row 2 was not, so the selection was read back
        // from storage.
        assertTrue(((CheckBox) again.rvList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkbox)).isSelected());
        assertFalse(((CheckBox) again.rvList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.checkbox)).isSelected());
        assertEquals("开启保护(2)", again.btAction.getText().toString());

        again.btAction.performClick();
        idle();
        Intent next = shadowApp.getNextStartedActivity();
        assertEquals(AppLockActivity.class.getName(), next.getComponent().getClassName());
        // With apps chosen and no pattern yet, the button opens the lock screen in setup mode 1
        // and closes the guide.
        assertEquals(1, next.getIntExtra("APP_LOCK_STATUS", 0));
        assertTrue(again.isFinishing());
    }

    @Test
    public void patternSetup_refusesShortAndMismatched_storesGood_thenUnlocksStatus4() {
        AppLockActivity setup = lockScreen(lockIntent(1));
        // Three dots are below the four-dot minimum, so a toast shows and the title stays on the
        // first step.
        TestApps.draw(setup.mViewLock, 0, 1, 2);
        assertEquals("至少连接四个点", ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.app_lock_init_title), setup.mTvAppLockTitle.getText().toString());

        // Dots 0, 1, 2, 5 meet the minimum, so setup moves to the confirm step.
        TestApps.draw(setup.mViewLock, 0, 1, 2, 5);
        assertEquals(app.getString(R.string.app_lock_confirm_title), setup.mTvAppLockTitle.getText().toString());
        // A different second stroke, ending at 4, is refused and sends setup back to the first
        // step.
        TestApps.draw(setup.mViewLock, 0, 1, 2, 4);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.app_lock_init_title), setup.mTvAppLockTitle.getText().toString());
        // 回到第一步：第一次的图案已作废，要重新画两遍
        TestApps.draw(setup.mViewLock, 0, 1, 2, 5);
        assertTrue(manager().getPassword().isEmpty());
        TestApps.draw(setup.mViewLock, 0, 1, 2, 5);
        // The pattern is stored as the dot indices in order, so 0, 1, 2, 5 becomes "0125". The
        // lock is switched on in the default preferences and the list screen opens.
        assertEquals("0125", manager().getPassword());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("app_lock_open", false));
        assertEquals(AppLockListActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        assertTrue(setup.isFinishing());

        AppLockActivity unlock = lockScreen(lockIntent(4));
        // Mode 4 compares the stroke with the stored "0125". The stroke 0, 1, 2, 4 fails, no
        // screen starts and the lock screen stays open.
        TestApps.draw(unlock.mViewLock, 0, 1, 2, 4);
        assertEquals("解锁失败,请重新尝试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowApp.getNextStartedActivity());
        assertFalse(unlock.isFinishing());
        TestApps.draw(unlock.mViewLock, 0, 1, 2, 5);
        assertEquals(AppLockListActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        assertTrue(unlock.isFinishing());
    }

    /**
     * Adds a move-to-foreground usage event for pkg at the current time, then advances the looper
     * one second so the monitor can read the new event.
     */
    private void foreground(String pkg) throws InterruptedException {
        Thread.sleep(2); // 每个事件一个新的时间戳
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg)
                .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void listStartsMonitor_lockedAppInFrontOpensStatus3_rightPatternLetsIn() throws InterruptedException {
        manager().setPassword("0125");
        // Grants usage access and overlay permission, so the list screen starts monitoring instead
        // of showing the usage dialog.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        AppLockListActivity list = Robolectric.buildActivity(AppLockListActivity.class).setup().get();
        idle();
        clickRow(list.mViewRecycler, 1);
        // Clicking row 1 of this list locked the beta package.
        assertTrue(manager().isLocked("com.example.beta"));
        assertFalse(list.usageDialog.isShowing());
        // 工具栏右边：重新设置图案
        list.mMyToolbar.findViewById(R.id.toolbar_right).performClick();
        // The toolbar's right button reopens the lock screen in setup mode 1.
        assertEquals(1, shadowApp.getNextStartedActivity().getIntExtra("APP_LOCK_STATUS", 0));

        foreground("com.example.alpha");
        // Alpha is not locked, so bringing it to the front starts nothing.
        assertNull(shadowApp.getNextStartedActivity());
        foreground("com.example.beta");
        Intent lock = shadowApp.getNextStartedActivity();
        assertEquals(AppLockActivity.class.getName(), lock.getComponent().getClassName());
        // Beta is locked, so the monitor opens the lock screen in mode 3 with the package name.
        assertEquals(3, lock.getIntExtra("APP_LOCK_STATUS", 0));
        assertEquals("com.example.beta", lock.getStringExtra("APP_LOCK_PACKAGE_NAME"));

        AppLockActivity screen = lockScreen(lock);
        // The lock screen shows the installed label of the guarded package.
        assertEquals("Beta", screen.mTvAppLockName.getText().toString());
        TestApps.draw(screen.mViewLock, 0, 1, 2, 5);
        assertTrue(screen.isFinishing());
        // 解锁后回到该应用不再上锁；离开后再打开又要解锁
        foreground("com.example.beta");
        assertNull(shadowApp.getNextStartedActivity());
        foreground("com.example.alpha");
        foreground("com.example.beta");
        assertEquals("com.example.beta", shadowApp.getNextStartedActivity().getStringExtra("APP_LOCK_PACKAGE_NAME"));
    }

    @Test
    public void listWithoutPermissions_guideDialogOpensUsageAccessSettings() {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        AppLockListActivity list = Robolectric.buildActivity(AppLockListActivity.class).setup().get();
        idle();
        // Usage access is refused, so the list shows the usage guide dialog as soon as it opens.
        GuideUseageDialog dialog = (GuideUseageDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.btAction.performClick();
        idle();
        // The dialog's button sends the user to the system usage access settings.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowApp.getNextStartedActivity().getAction());
        assertEquals(list.usageDialog, dialog);
    }

    @Test
    public void firstCleanResult_asksHomeForThePromptOnce() {
        Intent result = new Intent(app, CompletePageActivity.class).putExtra("course_anim_type", 0)
                .putExtra("clean_memory_size", "12MB");
        Robolectric.buildActivity(CompletePageActivity.class, result).setup();
        // The first result page stores 1, a request for the home screen to show the lock prompt.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("app_lock_clean_show", 0));
        // 首页显示过提示后写 2，之后的清理不再要求
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("app_lock_clean_show", 2).apply();
        Robolectric.buildActivity(CompletePageActivity.class, result).setup();
        // Once the value is 2, a later result page leaves it unchanged.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("app_lock_clean_show", 0));
    }

    @Test
    public void homePrompts_openGuideOrUnlockOrScan() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GuideAppLockDialog lockDialog = new GuideAppLockDialog(host);
        lockDialog.show(true, false);
        // The count 3 matches the three apps installed in setUp.
        assertEquals("检测到3个应用存在隐私泄露风险，建议加锁保护", lockDialog.mTvDialogText.getText().toString());
        lockDialog.mBtDialogProtect.performClick();
        // Without a stored pattern, the protect button opens the guide.
        assertEquals(AppLockGuideActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());

        manager().setPassword("0125");
        GuideAppLockDialog unlockDialog = new GuideAppLockDialog(host);
        unlockDialog.show(true, false);
        unlockDialog.mBtDialogProtect.performClick();
        // With a pattern stored, the same button opens the lock screen in unlock mode 4.
        assertEquals(4, shadowApp.getNextStartedActivity().getIntExtra("APP_LOCK_STATUS", 0));

        GuideAntivirusDialog scanDialog = new GuideAntivirusDialog(host, true);
        scanDialog.show(true, false);
        scanDialog.mBtDialogProtect.performClick();
        Intent scan = shadowApp.getNextStartedActivity();
        assertEquals(SecurityScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scan prompt opens the security scan with "from" set to "app".
        assertEquals("app", scan.getStringExtra("from"));
    }
}
