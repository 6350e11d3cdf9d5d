/*
 * Tests the boost screen against the RunningApps shadow, which supplies five running processes of
 * which only A (3 MB) and B (5 MB) are expected in the list. open() builds the activity and drains
 * the main looper before any assertion runs, and row() finds a list row by its label. The tests
 * cover unticking a row so that only the remaining app is stopped, the header checkbox toggling
 * every row, a package-removed broadcast, and the cool-down shortcut recorded through
 * FeatureSwitch.
 */
package com.quameza.app.main.boost;

import static com.quameza.app.main.boost.RunningApps.MB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.core.FeatureSwitch;

import com.quameza.app.main.anim.CourseAnimActivity;
import com.onetap.clean.guarder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningApps.class)
public class BoostActivityTest {

    @Before
    public void setUp() {
        // Clears the static killed list and installs the fake packages and processes again before
        // each test, since killed outlives a single test.
        RunningApps.setUp();
    }

    static BoostActivity open() {
        BoostActivity activity = Robolectric.buildActivity(BoostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BoostActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The row of the app with this label (position 0 is the header). */
    static View row(androidx.recyclerview.widget.RecyclerView list, String label) {
        // Only bound rows have view holders, so this relies on every row being laid out; a row off
        // screen would end in NullPointerException instead of the AssertionError below.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (label.contentEquals(((TextView) row.findViewById(R.id.tv_app_name)).getText())) return row;
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    public void boostListsRunningUserAppsAndStopsOnlyTheSelectedOnes() {
        BoostActivity activity = open();
        // Count 2 and total 8 MB: A's pid 3 plus B's pid 5 at 1 MB per pid. This app, the system
        // app and the package that is not installed are left out.
        assertEquals(2, activity.adapter.getDataCount());
        assertEquals("2", activity.tvCount.getText().toString());
        assertEquals(8 * MB, activity.totalSize);

        row(activity.recyclerView, "A").findViewById(R.id.iv_check_box).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With A unticked the header checkbox is no longer selected, and the total falls from 8 to
        // 8 - 3 = 5 MB.
        assertFalse(activity.ivCheckBox.isSelected());
        assertEquals(5 * MB, activity.totalSize);

        activity.button.performClick();
        // Only B, the app still ticked, reaches killBackgroundProcesses.
        assertEquals(Collections.singletonList("com.app.b"), RunningApps.killed);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseAnimActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("course_anim_type", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void headerCheckBoxTogglesEveryApp() {
        BoostActivity activity = open();
        activity.ivCheckBox.performClick();
        // The first click clears every row, giving a total of 0 and a disabled button; the second
        // selects all again, restoring 8 MB and the button.
        assertEquals(0, activity.totalSize);
        assertFalse(activity.button.isEnabled());
        activity.ivCheckBox.performClick();
        assertEquals(8 * MB, activity.totalSize);
        assertTrue(activity.button.isEnabled());
    }

    @Test
    public void anAppRemovedDuringTheScanLeavesTheListAndTheTotal() {
        BoostActivity activity = open();
        // The package: URI names A; after the broadcast is handled, the count, the total (8 - 3 =
        // 5 MB) and the count text all describe B alone.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.app.a")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.adapter.getDataCount());
        assertEquals(5 * MB, activity.totalSize);
        assertEquals("1", activity.tvCount.getText().toString());
    }

    @Test
    public void boostWithinTheCoolDownGoesStraightToTheAnimation() {
        // markDone(1) is recorded before the screen opens. The expected outcome is that the screen
        // starts the animation at once, finishes, and never fills the adapter.
        new FeatureSwitch().markDone(1);
        BoostActivity activity = open();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseAnimActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("course_anim_type", -1));
        assertTrue(activity.isFinishing());
        assertEquals(0, activity.adapter.getDataCount());
    }
}
