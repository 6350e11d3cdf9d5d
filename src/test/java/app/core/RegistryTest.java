/*
 * Checks that ServiceManager.currentActivity follows the activity in front. It is set to the
 * activity once Robolectric has run it through setup, and cleared to null after pause, stop and
 * destroy.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RegistryTest {

    @Test
    public void applicationTracksTheFrontActivity() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), ServiceManager.currentActivity);
        controller.pause().stop().destroy();
        // Runs any lifecycle work posted to the main looper before the field is read back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ServiceManager.currentActivity);
    }
}
