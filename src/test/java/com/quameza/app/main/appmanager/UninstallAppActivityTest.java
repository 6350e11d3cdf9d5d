/*
 * Robolectric tests of the app manager screen. open() starts UninstallAppActivity through its own
 * start() helper from a throwaway caller activity, so the tests use the exact intent that helper
 * builds, then drains the main looper before any assertion reads the list. The first test installs
 * two user packages and one flagged FLAG_SYSTEM. It taps the uninstall action on a row, then
 * removes that package from the package manager and cycles pause/resume. The second test installs
 * nothing and expects the empty text.
 */
package com.quameza.app.main.appmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.onetap.clean.guarder.R;
import com.quameza.app.main.boost.RunningApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class UninstallAppActivityTest {

    /**
     * The caller's shadow records the intent that start() fires, which is then used to build the
     * real activity; idling the main looper afterwards lets work posted during setup run before
     * the adapter is read.
     */
    static ActivityController<UninstallAppActivity> open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UninstallAppActivity.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<UninstallAppActivity> controller = Robolectric.buildActivity(UninstallAppActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void appManagerListsUserAppsAndUninstallAsksTheSystem() {
        RunningApps.install("com.user.one", "One", 0);
        RunningApps.install("com.user.two", "Two", 0);
        RunningApps.install("com.system.app", "Sys", ApplicationInfo.FLAG_SYSTEM);
        ActivityController<UninstallAppActivity> controller = open();
        UninstallAppActivity activity = controller.get();
        // Two rows, not three: the package flagged FLAG_SYSTEM is left out.
        assertEquals(2, activity.adapter.getDataCount());
        assertEquals(View.GONE, activity.tvEmpty.getVisibility());

        View row = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        String name = ((TextView) row.findViewById(R.id.tv_app_name)).getText().toString();
        row.findViewById(R.id.tv_action).performClick();
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        // The delete intent carries a package: URI, whose scheme-specific part is the bare package
        // name.
        String pkg = delete.getData().getSchemeSpecificPart();
        // The test does not fix the row order, so the expected package comes from the label read
        // in row 0: label One maps to com.user.one, anything else to com.user.two.
        assertEquals(name.equals("One") ? "com.user.one" : "com.user.two", pkg);

        // the system removes the app; coming back, the list follows
        ShadowPackageManager spm = shadowOf(activity.getPackageManager());
        spm.removePackage(pkg);
        // Pause then resume stands in for returning from the system uninstall dialog; the count
        // dropping from 2 to 1 means the list must be rebuilt on resume, not only when the
        // activity is created.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.adapter.getDataCount());
        assertEquals(pkg.equals("com.user.one") ? "com.user.two" : "com.user.one",
                activity.adapter.getItem(0).getPackageName());
    }

    @Test
    public void appManagerWithoutUserAppsShowsTheEmptyText() {
        // No packages are installed in this test, so there is nothing to list.
        UninstallAppActivity activity = open().get();
        assertEquals(0, activity.adapter.getDataCount());
        assertEquals(View.VISIBLE, activity.tvEmpty.getVisibility());
    }
}
