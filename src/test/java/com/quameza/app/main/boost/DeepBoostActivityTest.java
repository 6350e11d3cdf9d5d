/*
 * Tests deep boost, which needs both the accessibility service and the overlay permission before
 * it stops apps by driving each app's system details page. setUp reuses the RunningApps shadow so
 * apps A and B are listed. It also fetches the floating ListContentView from ServiceManager so the
 * tests can see whether it is attached. The first test walks the guidance dialogs for each missing
 * permission and the poll that reopens the screen. The second grants both permissions, selects A
 * and B, then feeds CleanAccessibilityService fake window trees for each settings page and checks
 * that the screen finishes into the animation.
 */
package com.quameza.app.main.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import org.robolectric.RuntimeEnvironment;

import app.core.ListContentView;
import app.core.ServiceManager;

import com.quameza.app.core.accessibility.CleanAccessibilityService;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.widget.GuidanceDialog;
import com.onetap.clean.guarder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningApps.class)
public class DeepBoostActivityTest {
    Application app;
    ListContentView floatWindow;

    @Before
    public void setUp() {
        RunningApps.setUp();
        app = RuntimeEnvironment.getApplication();
        // Fetched through ServiceManager, the same lookup the second test relies on the activity
        // sharing; a non-null getParent() means the view has been added to a window.
        floatWindow = ServiceManager.getInstance().get(ListContentView.class);
    }

    /** The app's service switched on in the settings and running. */
    void grantAccessibility() {
        // Three things are set: the global accessibility switch, the enabled-services list holding
        // the flattened component name, and a running-service entry in the ActivityManager shadow.
        // A check against either the settings or the running services then sees the service as on.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        ComponentName own = new ComponentName(app, CleanAccessibilityService.class);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                own.flattenToString());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = own;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
    }

    ActivityController<DeepBoostActivity> open() {
        ActivityController<DeepBoostActivity> controller = Robolectric.buildActivity(DeepBoostActivity.class,
                new Intent(app, DeepBoostActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** A window whose nodes show these texts; the last one is the button the service looks for. */
    static AccessibilityNodeInfo window(boolean buttonEnabled, String... texts) {
        // All nodes are added flat under one root in the order given, so getChild(i) is the i-th
        // text; buttonEnabled is applied to every node, not just the last.
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        for (String text : texts) {
            AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
            node.setText(text);
            node.setEnabled(buttonEnabled);
            shadowOf(root).addChild(node);
        }
        return root;
    }

    static void show(AccessibilityService service, AccessibilityNodeInfo root) {
        ((ShadowAccessibilityService) Shadow.extract(service)).setRootInActiveWindow(root);
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String settingsPageOpened(Application app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Each app is stopped from its application-details settings page, started from the
        // application context, and pages are read in launch order; the scheme-specific part of the
        // package: URI is the package name.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        return intent.getData().getSchemeSpecificPart();
    }

    @Test
    public void withoutAccessibilityOrOverlayTheGuidanceForTheMissingOneShows() {
        DeepBoostActivity activity = open().get();
        activity.button.performClick();
        GuidanceDialog dialog = (GuidanceDialog) ShadowDialog.getLatestDialog();
        // Neither permission is granted yet and the dialog is type 1; after accessibility is
        // granted the next is type 2. So the accessibility guidance comes first.
        assertEquals(1, dialog.type);
        dialog.dismiss();

        grantAccessibility();
        activity.button.performClick();
        // The looper is drained before reading the latest dialog, so a dialog shown through posted
        // work is already up.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (GuidanceDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.type);
        // confirm opens the overlay settings, then the poll reopens deep boost once it is granted
        dialog.mTvConfirm.performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // The permission is flipped after the settings page opens; the test relies on the poll
        // checking it within 600 ms of looper time and then reopening deep boost with
        // from_float_window set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent reopen = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeepBoostActivity.class.getName(), reopen.getComponent().getClassName());
        assertTrue(reopen.getBooleanExtra("from_float_window", false));
    }

    @Test
    public void withBothPermissionsTheFloatWindowStopsEachSelectedAppThenTheAnimationRuns() {
        grantAccessibility();
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<DeepBoostActivity> controller = open();
        DeepBoostActivity activity = controller.get();
        // clearing all in the header and ticking both rows again selects each app once
        activity.ivCheckBox.performClick();
        for (String label : new String[]{"A", "B"}) {
            // Drained before each lookup so rows are rebound after the previous click.
            shadowOf(Looper.getMainLooper()).idle();
            BoostActivityTest.row(activity.recyclerView, label).findViewById(R.id.iv_check_box).performClick();
        }
        activity.button.performClick();
        // With both permissions in place no guidance dialog appears, and the float window is
        // attached instead.
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(floatWindow.getParent());

        // The service is created after the click, but the first settings intent is already
        // recorded on the application's shadow and is read next.
        CleanAccessibilityService service = Robolectric.setupService(CleanAccessibilityService.class);
        // app A: force stop, then OK in the confirm dialog
        assertEquals("com.app.a", settingsPageOpened(app));
        AccessibilityNodeInfo page = window(true, "A", "Force stop");
        show(service, page);
        // Child 0 holds the label A and child 1 the stop button, which must have received a click.
        assertTrue(shadowOf(page.getChild(1)).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
        AccessibilityNodeInfo confirm = window(true, "OK");
        show(service, confirm);
        assertTrue(shadowOf(confirm.getChild(0)).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
        // app B is already stopped: its button is disabled, so it is skipped
        assertEquals("com.app.b", settingsPageOpened(app));
        show(service, window(false, "B", "强行停止"));

        // After the last app the flow starts deep boost again with skip_to_complete;
        // controller.newIntent delivers that intent to the existing activity.
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertTrue(back.getBooleanExtra("skip_to_complete", false));
        controller.newIntent(back);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseAnimActivity.class.getName(), next.getComponent().getClassName());
        // This path asks for animation type 5, where plain boost passes 1.
        assertEquals(5, next.getIntExtra("course_anim_type", -1));
        assertTrue(activity.isFinishing());
        // The float window is detached again once the run completes.
        assertNull(floatWindow.getParent());
    }
}
