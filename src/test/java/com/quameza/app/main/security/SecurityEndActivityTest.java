/*
 * Robolectric tests check that the security end screen launches the completion screen after a
 * delay of about two seconds on the main looper, and then finishes itself. The first test follows
 * the real chain of intents: a plain activity calls start, the end screen is built from the intent
 * that call records, and the result screen is built from the intent the end screen records, ending
 * with that screen's close button. The second test drives the lifecycle by hand and checks that
 * the delayed launch does not fire while the screen is stopped, and still fires after it returns.
 */
package com.quameza.app.main.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SecurityEndActivityTest {

    @Test
    public void endScreenMovesOnToTheResultAfterItsDelay() {
        // The scan screen starts it with SecurityEndActivity.start(this).
        Activity scan = Robolectric.buildActivity(Activity.class).setup().get();
        // start records its intent on the shadow instead of launching, and getNextStartedActivity
        // removes and returns it, so the end screen is built from exactly what a caller sends.
        SecurityEndActivity.start(scan);
        Intent end = shadowOf(scan).getNextStartedActivity();
        SecurityEndActivity activity = Robolectric.buildActivity(SecurityEndActivity.class, end).setup().get();

        // Setup alone starts nothing, because the launch waits on the main looper clock.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // 2100 ms clears the delay with a 100 ms margin; idleFor advances the looper clock and
        // runs every task that has come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent complete = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompleteSecurityActivity.class.getName(), complete.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        CompleteSecurityActivity result = Robolectric.buildActivity(CompleteSecurityActivity.class, complete).setup().get();
        assertEquals("所有风险已解决", result.tvOptimizeInfo.getText().toString());
        result.myToolbar.findViewById(com.onetap.clean.guarder.R.id.toolbar_close).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void leavingInTheFirstTwoSecondsStillMovesOnAfterReturning() {
        // animation frames wait for the clock instead of advancing it
        ShadowChoreographer.setPaused(true);
        ActivityController<SecurityEndActivity> controller = Robolectric.buildActivity(SecurityEndActivity.class).setup();
        // Leaving 1 s in means the delay has not yet passed when the screen stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        controller.pause().stop();
        // Another 3 s stopped brings the total to 4 s, well past the delay, yet nothing may start
        // while stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());

        controller.restart().resume();
        // Whether the wait restarts at 2 s or resumes with about 1 s left, 2100 ms covers both
        // cases.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent complete = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CompleteSecurityActivity.class.getName(), complete.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }
}
