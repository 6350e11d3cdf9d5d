/*
 * Robolectric checks of AdManager for the tt, gdt and ks SDK keys: loading, showing into a
 * container or on a separate ad screen, clicking, closing and releasing. Every test except the
 * first registers a manager built from CONFIG. The tests record its close, loaded and show events
 * as text in events and read the statistics AdEventReporter writes under the Analytics log tag.
 * Work that finishes on the main looper needs idle() before results are checked, and ad screens
 * are built from the intent the show started.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cm.tt.cmmediationchina.view.NativeInterstitialAdActivity;
import cm.tt.cmmediationchina.view.TTNativeVerticalVideoActivity;
import standin.AdActivity;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    // 每个 SDK 各配一套广告位；KS 的插屏走自渲染（custom_native）
    private static final String CONFIG = "{slots:{"
            + "tt_splash:{sdk:tt,type:splash,id:'11'}, gdt_splash:{sdk:gdt,type:splash,id:'12'}, ks_splash:{sdk:ks,type:splash,id:'13'},"
            + "tt_inter:{sdk:tt,type:interstitial,id:'21'}, gdt_inter:{sdk:gdt,type:interstitial,id:'22'}, ks_inter:{sdk:ks,type:custom_native,id:'23'},"
            + "tt_reward:{sdk:tt,type:rewarded_video,id:'31'}, gdt_reward:{sdk:gdt,type:rewarded_video,id:'32'}, ks_reward:{sdk:ks,type:rewarded_video,id:'33'},"
            + "tt_native:{sdk:tt,type:native,id:'41'}, gdt_native:{sdk:gdt,type:native,id:'42'}, ks_native:{sdk:ks,type:native,id:'43'},"
            + "tt_banner:{sdk:tt,type:banner,id:'51'}, gdt_banner:{sdk:gdt,type:banner,id:'52'}, ks_banner:{sdk:ks,type:banner,id:'53'},"
            + "tt_vertical:{sdk:tt,type:nativevertical_video,id:'61'}, gdt_vertical:{sdk:gdt,type:nativevertical_video,id:'62'}, ks_vertical:{sdk:ks,type:nativevertical_video,id:'63'}}}";
    /**
     * CONFIG names slots as sdk_kind, so keys here are built as sdk + "_inter" and so on; org.json
     * accepts its unquoted names and values.
     */
    private static final List<String> SDKS = Arrays.asList("tt", "gdt", "ks");

    /**
     * Filled across all loop iterations of a test and never cleared, so the checks use containsAll
     * or the last entries.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Clears earlier logs, so reported() sees only this test's statistics.
        ShadowLog.clear();
    }

    /** The manager the screens get, here with the test's slots. */
    private AdManager manager() throws Exception {
        // Built fresh from CONFIG, registered under AdManager.class and read back through
        // ServiceManager.
        ServiceManager.getInstance().register(AdManager.class, new AdManager(new JSONObject(CONFIG)));
        AdManager manager = ServiceManager.getInstance().get(AdManager.class);
        // Only close, loaded and show are recorded; failures and clicks are checked through
        // reported().
        manager.addListener(new AdEventAdapter() {
            @Override
            public void onAdClose(AdEvent event) {
                events.add("close " + event.getAdKey());
            }

            @Override
            public void onAdLoaded(AdEvent event) {
                events.add("loaded " + event.getAdKey());
            }

            @Override
            public void onAdShow(AdEvent event) {
                events.add("show " + event.getAdKey());
            }
        });
        return manager;
    }

    private static void idle() {
        // Runs every main-looper task that is due now without moving the clock; idleFor is used
        // where time must pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The actions AdEventReporter sent to the app's statistics for the slot. */
    private static List<String> reported(String key) throws Exception {
        List<String> actions = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // Every Analytics message is parsed from its first '{', so a message without one
            // throws before the ad_ filter is applied.
            JSONObject event = new JSONObject(item.msg.substring(item.msg.indexOf('{')));
            // Keeps actions in log order for ad_ events whose key field matches; events of other
            // slots are skipped.
            if (item.msg.startsWith("ad_") && key.equals(event.optString("key"))) {
                actions.add(event.getString("action"));
            }
        }
        return actions;
    }

    private static TextView adView(View root) {
        // Follows first children down to the first TextView. An empty group ends in a
        // NullPointerException, and a leaf that is not a TextView ends in a ClassCastException.
        return root instanceof TextView ? (TextView) root : adView(((ViewGroup) root).getChildAt(0));
    }

    /** Opens the ad screen the show started, clicks the ad and leaves the screen. */
    private static void clickAndLeave(Class<? extends Activity> screenClass) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next screen
        // started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screenClass.getName(), started.getComponent().getClassName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(screenClass, started).setup();
        // The ad view is found under the content view and must read exactly "Ad".
        TextView ad = adView(screen.get().findViewById(android.R.id.content));
        assertEquals("Ad", ad.getText().toString());
        ad.performClick();
        // finish, then pause, stop and destroy, walk the screen through leaving; the close event
        // the tests check for is expected after this.
        screen.get().finish();
        screen.pause().stop().destroy();
    }

    @Test
    public void applicationRegistersTheManagerWithTheShippedSettings() {
        // Uses the manager the application registered with its shipped slots instead of manager(),
        // so it checks interstitial_exit and view_me from that configuration.
        AdManager shipped = ServiceManager.getInstance().get(AdManager.class);
        assertTrue(shipped.loadAd("interstitial_exit", "main_create"));
        // view_me is loaded through the overload with two extra int arguments.
        assertTrue(shipped.loadAd("view_me", "main_create", 360, 0));
        idle();
        assertTrue(shipped.isAdLoaded("interstitial_exit"));
        assertTrue(shipped.isAdLoaded("view_me"));
    }

    @Test
    public void splashGoesIntoTheContainerAndClosesItself() throws Exception {
        AdManager manager = manager();
        // Only tt and gdt are looped; ks is checked below to refuse a splash.
        for (String key : Arrays.asList("tt_splash", "gdt_splash")) {
            assertTrue(manager.showAd(key, container));
            idle();
            // The click goes to the splash view itself; 3 s of app time then lets the splash close
            // on its own, which adds the close event.
            adView(container).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // containsAll is used because events still holds the entries of the earlier key.
            assertTrue(key, events.containsAll(Arrays.asList("show " + key, "close " + key)));
            assertTrue(key, reported(key).containsAll(Arrays.asList("request", "loaded", "impression", "clicked")));
        }
        // KS serves no splash
        assertFalse(manager.showAd("ks_splash", container));
    }

    @Test
    public void interstitialLoadsShowsOnItsScreenAndCloses() throws Exception {
        AdManager manager = manager();
        for (String sdk : SDKS) {
            String key = sdk + "_inter";
            // shown before it loaded: the caller goes on without an ad
            assertFalse(key, manager.showAd(activity, key, "main"));
            // The refused show above leaves the slot loadable; isAdLoaded turns true only after
            // idle().
            assertTrue(key, manager.loadAd(key, "main_create"));
            idle();
            assertTrue(key, manager.isAdLoaded(key));
            assertTrue(key, manager.showAd(activity, key, "main"));
            // All three keys open NativeInterstitialAdActivity, including ks_inter, whose CONFIG
            // type is custom_native.
            clickAndLeave(NativeInterstitialAdActivity.class);
            // The last three entries must be exactly loaded, show and close for this key, in that
            // order.
            assertEquals(Arrays.asList("loaded " + key, "show " + key, "close " + key), events.subList(events.size() - 3, events.size()));
            assertTrue(key, reported(key).containsAll(Arrays.asList("request", "loaded", "impression", "clicked")));
            // After the close the slot holds no ad, so each load serves one show.
            assertFalse(key, manager.isAdLoaded(key));
        }
    }

    @Test
    public void rewardedVideoLoadsShowsAndCloses() throws Exception {
        AdManager manager = manager();
        for (String sdk : SDKS) {
            String key = sdk + "_reward";
            // preload and show are used here in place of loadAd and showAd; the showAd right after
            // show is refused because the one loaded ad is already taken.
            assertTrue(key, manager.preload(key, "main_create"));
            idle();
            assertTrue(key, manager.show(activity, key, "complete"));
            // one ad, one show
            assertFalse(key, manager.showAd(activity, key, "complete"));
            // Rewarded videos of all three SDKs open AdActivity.
            clickAndLeave(AdActivity.class);
            assertTrue(key, events.containsAll(Arrays.asList("loaded " + key, "show " + key, "close " + key)));
            assertTrue(key, reported(key).containsAll(Arrays.asList("request", "loaded", "impression", "clicked")));
        }
    }

    @Test
    public void verticalVideoShowsOnItsScreenAndCloses() throws Exception {
        AdManager manager = manager();
        // gdt is left out: CONFIG has a gdt_vertical slot, but its load is refused below.
        for (String key : Arrays.asList("tt_vertical", "ks_vertical")) {
            assertTrue(key, manager.loadAd(key, "main_create"));
            idle();
            assertTrue(key, manager.showAd(activity, key, "main"));
            clickAndLeave(TTNativeVerticalVideoActivity.class);
            assertTrue(key, events.containsAll(Arrays.asList("loaded " + key, "show " + key, "close " + key)));
            // For vertical video, only the click is required in the statistics.
            assertTrue(key, reported(key).contains("clicked"));
        }
        // GDT serves no vertical video
        assertFalse(manager.loadAd("gdt_vertical", "main_create"));
    }

    @Test
    public void nativeAdAskedBeforeItLoadedGoesIntoTheContainerWhenItArrives() throws Exception {
        AdManager manager = manager();
        // ks_inter is included because its CONFIG type, custom_native, renders into a container
        // like the native slots.
        for (String key : Arrays.asList("tt_native", "gdt_native", "ks_native", "ks_inter")) {
            // Called before any load: true means the ad goes into the container when it arrives
            // during idle().
            assertTrue(key, manager.showNativeAd(key, container));
            idle();
            assertEquals(key, "Ad", adView(container).getText().toString());
            assertTrue(key, events.containsAll(Arrays.asList("loaded " + key, "show " + key)));
            assertTrue(key, reported(key).containsAll(Arrays.asList("request", "loaded", "show", "impression")));
            // Releasing drops the ad, so isAdLoaded turns false.
            manager.releaseNativeAd(key);
            assertFalse(key, manager.isAdLoaded(key));
            // adView reads the first child, so the old views must go before the next key.
            container.removeAllViews();
        }
        // an ad that arrives after its slot was released is dropped
        manager.loadAd("tt_native", "main_create");
        // Released before idle() delivers the load, so the late ad must not leave the slot loaded.
        manager.release("tt_native");
        idle();
        assertFalse(manager.isAdLoaded("tt_native"));
    }

    @Test
    public void bannerRendersAndIsFreedOnRelease() throws Exception {
        AdManager manager = manager();
        assertTrue(manager.loadAd("tt_banner", "main_create"));
        idle();
        // Shown after the load has finished; the second idle() lets the view render and report
        // show and impression.
        assertTrue(manager.showAd("tt_banner", container));
        idle();
        assertTrue(events.contains("show tt_banner"));
        assertTrue(reported("tt_banner").containsAll(Arrays.asList("request", "loaded", "show", "impression")));
        // Releasing also takes the banner view out of the container.
        manager.release("tt_banner");
        assertEquals(0, container.getChildCount());
        // GDT and KS serve no banner
        assertFalse(manager.loadAd("gdt_banner", "main_create"));
        assertFalse(manager.loadAd("ks_banner", "main_create"));
    }

    @Test
    public void ksLoadAnsweredWithoutAdFails() throws Exception {
        // no fill: the SDK answers with an empty or null list
        List<String> calls = new ArrayList<>();
        // A dynamic proxy implements AdCallback, recording each call's method name and returning
        // null.
        AdCallback callback = (AdCallback) Proxy.newProxyInstance(AdCallback.class.getClassLoader(),
                new Class<?>[]{AdCallback.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        // Each listener is built directly, with null as its first argument, and is handed an empty
        // list or null as the load answer.
        new DrawAdLoadListener(null, "ks_vertical", "63", "r", callback).onDrawAdLoad(Collections.emptyList());
        new NativeAdLoadListener(null, "ks_inter", "23", "r", callback).onNativeAdLoad(null);
        new FeedAdLoadListener(null, "ks_native", "43", "r", callback).onFeedAdLoad(Collections.emptyList());
        new RewardVideoLoadListener(null, "ks_reward", "33", "r", callback).onRewardVideoAdLoad(Collections.emptyList());
        // ks_full is not in CONFIG; the listener reports under whatever key it is given.
        new FullScreenVideoLoadListener(null, "ks_full", "73", "r", callback).onFullScreenVideoAdLoad(null);
        // Each of the five answers produces exactly one onAdFailed and no other callback.
        assertEquals(Collections.nCopies(5, "onAdFailed"), calls);
        for (String key : Arrays.asList("ks_vertical", "ks_inter", "ks_native", "ks_reward", "ks_full")) {
            // The statistics for each key hold only "failed", with no request or loaded.
            assertEquals(key, Collections.singletonList("failed"), reported(key));
        }
    }

    @Test
    public void keyWithoutConfiguredAdFails() throws Exception {
        AdManager manager = manager();
        // A key missing from CONFIG is refused for both load and show.
        assertFalse(manager.loadAd("native_nowhere", "main"));
        assertFalse(manager.showAd("native_nowhere", container));
    }
}
