/*
 * Drives the home screen and its neighbours through Robolectric on a 360×640 dp xhdpi
 * configuration. It covers the launcher path from the splash to HomeActivity, tab switching, the
 * back-key exit rule, resume-time guide dialogs, the tiles of the main and toolbox pages, page
 * ads, the Me page, the live wallpaper guide and the older main screens. The helpers keep one
 * HomeActivity alive at a time through the last controller, and they idle the main looper after
 * each start or click so posted work has run. Started intents are read from the application
 * shadow, and each click helper consumes one entry of that queue. Several tests go through the
 * shared JunkScanner and the ServiceManager and AdManager singletons, so state set early in a test
 * is seen by its later steps.
 */
package com.quameza.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.onetap.clean.guarder.R;
import com.quameza.app.main.new_clean.JunkCleanFlowTest;
import com.quameza.app.SplashActivity;
import com.quameza.app.main.alike.ALikeActivity;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.appmanager.UninstallAppActivity;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.boost.DeepBoostActivity;
import com.quameza.app.main.clean.DeepCleanActivity;
import com.quameza.app.main.clean.VideoCleanActivity;
import com.quameza.app.main.download_clean.DownLoadCleanActivity;
import com.quameza.app.main.lock.AppLockGuideActivity;
import com.quameza.app.main.lock.GuideAntivirusDialog;
import com.quameza.app.main.lock.GuideAppLockDialog;
import com.quameza.app.main.new_clean.JunkCleanActivity;
import com.quameza.app.main.notificatoin.NotificationListActivity;
import com.quameza.app.main.privatephoto.PrivatePhotoActivity;
import com.quameza.app.main.security.SecurityScanActivity;
import com.quameza.app.main.setting.SettingsActivity;
import com.quameza.app.main.spaceclean.SpaceCleanActivity;
import com.quameza.app.main.wall.GuideWallPaperActivity;
import com.quameza.app.main.wall.GuideWallPaperActivity2;
import com.quameza.app.main.wechat.WeChatCleanActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;

import app.core.AdManager;
import app.core.DateUtils2;
import app.core.FeatureSwitch;
import app.core.FormatUtils;
import app.core.JunkScanner;
import app.core.LiveWallpaperService;
import app.core.ServiceManager;
import app.core.WallpaperSetter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeActivityTest {
    /**
     * The tests read every started intent from this application's shadow, including the ones
     * activities start.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Passed as the event argument of onKeyDown; the tests never send a matching key-up.
     */
    static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    /**
     * Runs every task due now on the main looper. Tasks scheduled for later need idleFor, as the
     * splash and exit timers below do.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Controller of the HomeActivity opened last, so the next open can tear it down first and a
     * test can destroy it by hand; null before the first open.
     */
    ActivityController<HomeActivity> last;

    /** Opens HomeActivity as the splash does; the one opened before is closed. */
    HomeActivity home(String from) {
        Intent intent = new Intent(app, HomeActivity.class);
        if (from != null) {
            intent.putExtra("from", from);
        }
        return open(intent);
    }

    /**
     * Destroying the previous Home before building the next keeps only one HomeActivity alive, so
     * later dialog and toast checks see the new one. The idle after setup runs what its resume
     * posted.
     */
    HomeActivity open(Intent intent) {
        if (last != null) {
            last.pause().stop().destroy();
        }
        last = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        idle();
        return last.get();
    }

    <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        // Unlike open(Intent), this leaves earlier activities alive and keeps no controller, so
        // the activity it returns is only inspected.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Clicks the view and returns the activity it started, checking its class. */
    Intent click(View view, Class<?> expected) {
        view.performClick();
        idle();
        // Takes the oldest queued start, so a start left over from an earlier step would be
        // checked here instead; callers consume or clear such starts first.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void launcherOpensHomeMainPageAndPassesFromOn() {
        // Resolves the launcher entry of this package as the system would, so the test follows the
        // manifest rather than a chosen class.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        assertEquals(SplashActivity.class.getName(), info.activityInfo.name);
        SplashActivity splash = open(SplashActivity.class, main.setClassName(app, info.activityInfo.name));
        // the first start asks for storage, and goes on once the user answers
        assertEquals(SplashActivity.REQUEST_STORAGE, shadowOf(splash).getLastRequestedPermission().requestCode);
        // The permission request is recorded as a started activity with the system request action.
        // It is consumed here so the next read returns the start of Home.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(splash.isFinishing());
        shadowOf(app).grantPermissions(SplashActivity.STORAGE_PERMISSIONS);
        // The result is delivered by hand because Robolectric never answers a permission request.
        // Granting first makes later permission checks agree with these grant results.
        splash.onRequestPermissionsResult(SplashActivity.REQUEST_STORAGE, SplashActivity.STORAGE_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // then the splash ad, and Home once it closes by itself
        idle();
        // The first child of the splash container must be the ad view showing the text Ad.
        assertEquals("Ad", ((TextView) ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildAt(0)).getText().toString());
        assertFalse(splash.isFinishing());
        // Three seconds of scheduled time let the ad close by itself; a plain idle would not run
        // delayed tasks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        // Home is opened with the exact intent the splash started, so any extras the splash passes
        // on arrive unchanged.
        HomeActivity home = open(shadowOf(app).getNextStartedActivity());
        assertEquals(0, home.viewPager.getCurrentItem());
        assertEquals(app.getString(R.string.app_name), home.tvTitle.getText().toString());
        assertTrue(home.findViewById(R.id.view_lottie).isShown());
        // no live wallpapers on this device: no guide on top
        assertNull(shadowOf(app).getNextStartedActivity());

        // the summary notification starts the splash with from=NotificationManger
        open(SplashActivity.class, new Intent(app, SplashActivity.class).putExtra("from", "NotificationManger"));
        // Same three-second wait, after which the splash has passed its from extra on to Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("NotificationManger", next.getStringExtra("from"));
        open(next);
        // Opening Home with from=NotificationManger starts the notification list at once, with
        // from set to notification.
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("notification", list.getStringExtra("from"));
    }

    @Test
    public void dragLabelShowsWhileTheSharedScannerCleans() throws InterruptedException {
        View label = home(null).findViewById(R.id.tv_drag_label);
        // The label starts gone while no clean runs on the shared scanner.
        assertEquals(View.GONE, label.getVisibility());
        // An empty list still starts a clean, and the label must turn visible at once, before any
        // looper idle.
        JunkScanner.shared().clean(Collections.emptyList(), null);
        assertEquals(View.VISIBLE, label.getVisibility());
        // Then waits until the finished clean hides the label again.
        JunkCleanFlowTest.idleUntil(() -> label.getVisibility() == View.GONE);
    }

    @Test
    public void tabsSwitchPagesTitleAndStatusBar() {
        HomeActivity home = home(null);
        // Clicks the tab's own view, so the path through the tab listener that a user takes is
        // covered.
        home.tabLayout.getTabAt(1).view.performClick();
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals(View.GONE, home.tvTitle.getVisibility());
        // Pages after the first hide the title and tint the status bar blueMain; page 0 restores
        // the title and main_gray.
        assertEquals(ContextCompat.getColor(app, R.color.blueMain), home.getWindow().getStatusBarColor());
        home.tabLayout.getTabAt(0).view.performClick();
        assertEquals(0, home.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, home.tvTitle.getVisibility());
        assertEquals(ContextCompat.getColor(app, R.color.main_gray), home.getWindow().getStatusBarColor());

        // from=lock opens straight on the third page, which also hides the title.
        HomeActivity fromLock = home("lock");
        assertEquals(2, fromLock.viewPager.getCurrentItem());
        assertEquals(View.GONE, fromLock.tvTitle.getVisibility());
    }

    @Test
    public void backReturnsToFirstPageThenNeedsTwoPressesWithinTwoSeconds() {
        HomeActivity home = home(null);
        home.tabLayout.getTabAt(2).select();
        // onKeyDown returns true on every press, so the key never falls through to the default
        // finish.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(0, home.viewPager.getCurrentItem());
        assertFalse(home.isFinishing());

        // On page 0 the first press only shows the next_to_exit toast and records
        // lastBackPressTime.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(app.getString(R.string.next_to_exit), ShadowToast.getTextOfLatestToast());
        // Moving the recorded time 2.5 s back puts the next press outside the two-second window.
        // It therefore counts as a first press again and shows a second toast instead of exiting.
        home.lastBackPressTime -= 2500;
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());

        // the main page loaded the exit interstitial: the second press shows it and finishes
        assertTrue(home.adManager.isAdLoaded("interstitial_exit"));
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertTrue(home.exitAdShown);
        assertTrue(home.isFinishing());
    }

    @Test
    public void resumeShowsAppLockGuideFromSecondStartAndCleanPromptOnce() {
        // The first Home start shows no dialog and stores first_used as true; the guide appears
        // only from the second start.
        home(null);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("first_used", false));
        home(null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GuideAppLockDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // a clean result asked for the prompt: with the antivirus module off it is the antivirus guide
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("app_lock_clean_show", 1).apply();
        // Written through FeatureSwitch's own preferences so the switch is read back on the next
        // resume.
        new FeatureSwitch().prefs().edit().putBoolean("enabled_9", false).apply();
        // Pause and resume rerun the resume checks without a new activity. Moving
        // app_lock_clean_show from 1 to 2 marks the prompt as shown.
        last.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GuideAntivirusDialog);
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("app_lock_clean_show", 0));
    }

    @Test
    public void mainPageTilesOpenTheirTools() {
        // Each click consumes one started intent, so a tile that started an extra activity would
        // leave it queued and fail the next check.
        HomeActivity home = home(null);
        click(home.findViewById(R.id.view_lottie), JunkCleanActivity.class);
        click(home.findViewById(R.id.fl_1), BoostActivity.class);
        click(home.findViewById(R.id.fl_2), SpaceCleanActivity.class);
        // fl_3 and fl_4 both open CourseAnimActivity and differ only in course_anim_type, 3 and 2.
        // The -1 default would show that the extra was missing.
        assertEquals(3, click(home.findViewById(R.id.fl_3), CourseAnimActivity.class).getIntExtra("course_anim_type", -1));
        assertEquals(2, click(home.findViewById(R.id.fl_4), CourseAnimActivity.class).getIntExtra("course_anim_type", -1));
        click(home.findViewById(R.id.fl_5), WeChatCleanActivity.class);
        // The security scan is opened with from=app.
        assertEquals("app", click(home.findViewById(R.id.fl_6), SecurityScanActivity.class).getStringExtra("from"));
    }

    @Test
    public void pagesShowTheirAdsOnceLoaded() {
        HomeActivity home = home(null);
        // fragments holds the pages in tab order: main, toolbox, then Me.
        MainActivityC main = (MainActivityC) home.fragments.get(0);
        // Beside the filled ad container, the main page shows its indicator and lets its inner
        // pager scroll.
        assertEquals(View.VISIBLE, main.mLlIndicator.getVisibility());
        assertFalse(main.mViewPager.isNoScroll());
        assertTrue(main.mAdContainer.getChildCount() > 0);
        View toolbox = home.fragments.get(1).getView();
        assertEquals(View.VISIBLE, toolbox.findViewById(R.id.ad_bottom).getVisibility());
        assertTrue(((android.view.ViewGroup) toolbox.findViewById(R.id.ad_view)).getChildCount() > 0);

        // a second Home (the app opened again from its notification): the pages stop taking each
        // other's ads, the looper idles, and each page of both shows one
        HomeActivity second = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        // Selecting the third tab in each Home triggers its pages' ads. Tasks run one at a time,
        // capped at 1000, so pages that kept handing an ad back and forth would hit the cap and
        // fail the isIdle check instead of hanging the test.
        for (HomeActivity each : new HomeActivity[]{second, home}) {
            each.tabLayout.getTabAt(2).select();
            for (int i = 0; i < 1000 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        }
        // Afterwards both Homes must hold an ad on all three pages; the Me page holds its ad in
        // setting_ad.
        for (HomeActivity each : new HomeActivity[]{second, home}) {
            assertTrue(((MainActivityC) each.fragments.get(0)).mAdContainer.getChildCount() > 0);
            assertTrue(((ViewGroup) each.fragments.get(1).getView().findViewById(R.id.ad_view)).getChildCount() > 0);
            assertTrue(((ViewGroup) each.fragments.get(2).getView().findViewById(R.id.setting_ad)).getChildCount() > 0);
        }
    }

    @Test
    public void splashOpensHomeOnceWithStorageRefusedAndAtOnceWithoutItsSlot() throws Exception {
        SplashActivity splash = open(SplashActivity.class, new Intent(app, SplashActivity.class));
        // Storage refused still lets the splash go on to its ad.
        splash.onRequestPermissionsResult(SplashActivity.REQUEST_STORAGE, SplashActivity.STORAGE_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        // Drops the permission-request start so only starts after the ad are counted.
        shadowOf(app).clearNextStartedActivities();
        // a click closes the ad a second later, and its countdown closes it again
        ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Home is started exactly once: the second read finds the queue empty although both the
        // click and the countdown closed the ad.
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());

        // An AdManager with an empty slot map replaces the registered one, so the splash finds no
        // slot for its ad.
        ServiceManager.getInstance().register(AdManager.class, new AdManager(new JSONObject("{slots:{}}")));
        shadowOf(app).grantPermissions(SplashActivity.STORAGE_PERMISSIONS);
        // With storage already granted and no slot, the splash finishes during setup and starts
        // Home without any wait.
        assertTrue(open(SplashActivity.class, new Intent(app, SplashActivity.class)).isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toolboxTilesOpenTheirTools() {
        View toolbox = home(null).fragments.get(1).getView();
        // Each pair holds a view id and the activity its click must start; battery and cooler
        // share CourseAnimActivity.
        Object[][] tiles = {
                {R.id.tv_clean, JunkCleanActivity.class}, {R.id.tv_boost, BoostActivity.class},
                {R.id.tv_battery, CourseAnimActivity.class}, {R.id.tv_cooler, CourseAnimActivity.class},
                {R.id.tv_deep_clean, DeepCleanActivity.class}, {R.id.tv_notification_cleaner, NotificationListActivity.class},
                {R.id.tv_app_manager, UninstallAppActivity.class}, {R.id.tv_download_clean, DownLoadCleanActivity.class},
                {R.id.tv_deep_boost, DeepBoostActivity.class}, {R.id.tv_notification_app_lock, AppLockGuideActivity.class},
                {R.id.tv_wechat_cleaner, WeChatCleanActivity.class}, {R.id.tv_video_cleaner, VideoCleanActivity.class},
                {R.id.tv_alike, ALikeActivity.class}, {R.id.tv_private_photo, PrivatePhotoActivity.class}};
        for (Object[] tile : tiles) {
            Intent next = click(toolbox.findViewById((Integer) tile[0]), (Class<?>) tile[1]);
            // Only the battery tile's extra is checked: 3, the same value fl_3 passes on the main
            // page.
            if ((Integer) tile[0] == R.id.tv_battery) {
                assertEquals(3, next.getIntExtra("course_anim_type", -1));
            }
        }
    }

    /**
     * Opens a fresh Home, selects the third tab and returns the Me page's view once the looper has
     * run.
     */
    View mePage() {
        HomeActivity home = home(null);
        home.tabLayout.getTabAt(2).select();
        idle();
        return home.fragments.get(2).getView();
    }

    @Test
    public void mePageCountsDaysAndOpensItsRows() {
        // the first start wrote first_time: day 1
        View me = mePage();
        assertEquals("1", ((TextView) me.findViewById(R.id.tv_days)).getText().toString());
        // 4 × 86,400,000 ms is four whole days before today's midnight, so with the start day
        // counted the page must show 1 + 4 = 5.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("first_time", DateUtils2.getTodayAt(0, 0, 0) - 4 * 86400000L).apply();
        // A new Home is opened so the page reads the changed value.
        me = mePage();
        assertEquals("5", ((TextView) me.findViewById(R.id.tv_days)).getText().toString());

        View privacy = me.findViewById(R.id.sv_privacy);
        // The privacy row shows the home_privacy label and a non-null icon.
        assertEquals(app.getString(R.string.home_privacy), ((TextView) privacy.findViewById(R.id.tv_name)).getText().toString());
        assertNotNull(((ImageView) privacy.findViewById(R.id.iv_icon)).getDrawable());

        // Opening the started intent shows that the WebView loads the privacy page from the app's
        // assets and titles its toolbar web_title_privacy.
        WebViewActivity web = open(WebViewActivity.class, click(privacy, WebViewActivity.class));
        assertEquals("file:///android_asset/web/privacy.html", shadowOf(web.mWebView).getLastLoadedUrl());
        assertEquals(app.getString(R.string.web_title_privacy),
                ((TextView) web.webTitle.findViewById(R.id.toolbar_title)).getText().toString());
        // The terms and contact rows differ only in the url extra they pass.
        assertTrue(click(me.findViewById(R.id.sv_term_service), WebViewActivity.class).getStringExtra("url").endsWith("terms.html"));
        assertTrue(click(me.findViewById(R.id.sv_contact_us), WebViewActivity.class).getStringExtra("url").endsWith("contact.html"));
        // The row with id sv_notification opens AboutActivity, whose version line is
        // home_about_text formatted with app_name and the version string the test expects.
        AboutActivity about = open(AboutActivity.class, click(me.findViewById(R.id.sv_notification), AboutActivity.class));
        assertEquals(app.getString(R.string.home_about_text, app.getString(R.string.app_name), "1.0"),
                ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void wallpaperGuideSetsTheAppsLiveWallpaper() throws Exception {
        // Declaring the live wallpaper feature is what makes Home open the guide; without it, as
        // in the launcher test, nothing starts on top.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, true);
        HomeActivity home = home(null);
        // The guide is started for a result, with request code 1000.
        ShadowActivity.IntentForResult guide = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(GuideWallPaperActivity.class.getName(), guide.intent.getComponent().getClassName());
        assertEquals(1000, guide.requestCode);
        // Drops that start from the application's list as well, so the next read there returns
        // only later starts.
        shadowOf(app).getNextStartedActivity();
        // Home also shows a guide dialog, used further down to reach the picker.
        Dialog guidePage = ShadowDialog.getLatestDialog();
        assertTrue(guidePage.isShowing());

        ActivityController<GuideWallPaperActivity> controller = Robolectric.buildActivity(GuideWallPaperActivity.class, guide.intent).setup();
        GuideWallPaperActivity activity = controller.get();
        // The action button opens the system screen for changing the live wallpaper, with this
        // app's LiveWallpaperService as the preset component.
        Intent chooser = clickAction(activity.findViewById(R.id.bt_action), WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        ComponentName service = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LiveWallpaperService.class.getName(), service.getClassName());
        // back from the system screen without setting it: the guide stays
        controller.pause().resume();
        assertFalse(activity.isFinishing());

        // Second attempt; this time the service is reported started, which is what ends the guide.
        clickAction(activity.findViewById(R.id.bt_action), WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // the system runs the app's wallpaper
        ServiceManager.getInstance().get(WallpaperSetter.class).onWallpaperStarted();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        // REORDER_TO_FRONT brings the existing Home forward instead of stacking a new one.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        // The guide finishes only on its next resume, with RESULT_OK, and leaves
        // live_wallpaper.png in the files directory.
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(new File(app.getFilesDir(), "live_wallpaper.png").isFile());

        // the guide page opens the picker of four wallpapers; a new pick redraws the set wallpaper
        GuideWallPaperActivity2 picker = open(GuideWallPaperActivity2.class,
                click(((android.view.ViewGroup) guidePage.findViewById(android.R.id.content)).getChildAt(0), GuideWallPaperActivity2.class));
        // Tapping the third image moves the check mark to it alone.
        picker.iv3.performClick();
        assertEquals(View.VISIBLE, picker.ivSelect3.getVisibility());
        assertEquals(View.GONE, picker.ivSelect1.getVisibility());
        // Applying the pick shows the expected toast and rewrites live_wallpaper.png. Its width
        // matching wallpaperBitmaps[2] ties the file to the third image.
        picker.btAction.performClick();
        idle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(picker.wallpaperBitmaps[2].getWidth(),
                BitmapFactory.decodeFile(new File(app.getFilesDir(), "live_wallpaper.png").getPath()).getWidth());
    }

    /**
     * Like click, but checks the intent's action, for starts that target a system screen instead
     * of a class.
     */
    Intent clickAction(View view, String action) {
        view.performClick();
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(action, next.getAction());
        return next;
    }

    @Test
    public void olderMainScreenShowsScanScoreAndLeavesThroughExitPage() throws Exception {
        // 300 MB of logs: the score counts down to 100 - 300 / 10
        try (RandomAccessFile log = new RandomAccessFile(new File(Environment.getExternalStorageDirectory(), "big.log"), "rw")) {
            // setLength makes a file of 300 × 1,048,576 bytes without writing each byte.
            log.setLength(300L << 20);
        }
        // the scan starts whether or not "draw over other apps" is granted
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        // Polls up to 500 times at 10 ms, five seconds in all, idling between sleeps so results
        // posted to the main looper land.
        for (int i = 0; i < 500 && !main.junkScanner.isScanFinished(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Two more seconds let delayed main-looper work, such as the score display, run before the
        // text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, main.llScore.getVisibility());
        assertEquals("70", main.tvScore.getText().toString());
        click(main.findViewById(R.id.rl_main), JunkCleanActivity.class);

        // Releasing the exit interstitial leaves none to show, so back leaves through
        // ExitActivity.
        main.adManager.release("interstitial_exit");
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertTrue(main.isFinishing());
        ExitActivity exit = open(ExitActivity.class, shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The exit page closes itself within two seconds.
        assertTrue(exit.isFinishing());
    }

    @Test
    public void olderMainScreenBOpensToolboxAndDeepBoostWithoutTikTok() throws Exception {
        try (RandomAccessFile log = new RandomAccessFile(new File(Environment.getExternalStorageDirectory(), "a.log"), "rw")) {
            // A 2048-byte log is the only junk, so the tip must read its formatted size followed
            // by the suffix in the expected text.
            log.setLength(2048);
        }
        ShadowSettings.setCanDrawOverlays(true);
        MainActivityB mainB = open(MainActivityB.class, new Intent(app, MainActivityB.class));
        JunkCleanFlowTest.idleUntil(() -> JunkScanner.shared().isScanFinished());
        String[] junk = FormatUtils.formatSize(2048);
        assertEquals(junk[0] + junk[1] + " 垃圾", mainB.mTvCleanTip.getText().toString());
        // The video-clear tile carries the deep_clean_text label and opens DeepBoostActivity.
        assertEquals(app.getString(R.string.deep_clean_text), mainB.tvVideoClear.getText().toString());
        click(mainB.findViewById(R.id.fl_video_clear), DeepBoostActivity.class);

        // Opens the toolbox panel; its tiles exist only while it is open, as the null lookup at
        // the end shows.
        mainB.findViewById(R.id.fl_more_function).performClick();
        idle();
        click(mainB.findViewById(R.id.tv_alike), ALikeActivity.class);
        // with the toolbox open, back closes it instead of leaving for the exit page
        mainB.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertNull(shadowOf(app).getNextStartedActivity());
        mainB.onBackPressed();
        idle();
        // After onBackPressed the panel is gone from the view tree while the activity keeps
        // running.
        assertNull(mainB.findViewById(R.id.tv_alike));
        assertFalse(mainB.isFinishing());
    }

    @Test
    public void olderMainScreenCountUpKeepsTheSizeFoundMidScan() throws Exception {
        try (RandomAccessFile log = new RandomAccessFile(new File(Environment.getExternalStorageDirectory(), "a.log"), "rw")) {
            log.setLength(2048);
        }
        // the scan is held back until the screen has started its one-second count-up
        JunkScanner scanner = JunkScanner.shared();
        CountDownLatch gate = new CountDownLatch(1);
        // A task that blocks on the latch holds the scanner's executor, so the work queued by
        // MainActivity waits behind it until countDown.
        scanner.executor.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException ignored) {
            }
        });
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        gate.countDown();
        // Waiting on an empty submitted task gives the released work time to run on the executor
        // before the found size is read.
        scanner.executor.submit(() -> { }).get();
        // the found size reaches the screen while the scan still runs, and the count-up's end keeps it
        String[] found = FormatUtils.formatSize(scanner.getTotalSize());
        // Runs main-looper tasks one by one, at most 20, until the number on screen equals the
        // found size while the count-up is still going.
        for (int i = 0; i < 20 && !found[0].equals(main.tvCleanSize.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(scanner.isScanning());
        // Ending the count-up at once must keep the mid-scan size: the number and unit together
        // equal formatSize of getTotalSize.
        main.cleanAnimator.end();
        assertEquals(found[0] + found[1], main.tvCleanSize.getText().toString() + main.tvCleanUnit.getText());
    }

    @Test
    public void mePageCountsWholeDaysAcrossDaylightSavingAndDropsItsAdListener() {
        // The default zone is global to the JVM, so it is saved here and restored in finally.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // clocks go forward on 31 March 2024: 30 March to 2 April is 3 days of 71 hours
            assertEquals(3, new SettingsActivity().daysBetween(
                    new GregorianCalendar(2024, 2, 30).getTime(), new GregorianCalendar(2024, 3, 2).getTime()));
        } finally {
            TimeZone.setDefault(zone);
        }
        // the page goes with its view: a later "view_me" load no longer reaches its cleared views
        mePage();
        // Destroys Home and forgets its controller so no later helper touches it.
        last.pause().stop().destroy();
        last = null;
        AdManager ads = ServiceManager.getInstance().get(AdManager.class);
        // Releasing first forces a fresh view_me load. The idle delivers it, and the test passes
        // only if the destroyed page's views are not reached.
        ads.release("view_me");
        assertTrue(ads.loadAd("view_me", "main_create"));
        idle();
    }
}
