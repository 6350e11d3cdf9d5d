/*
 * Forwards an activity's event to EventLogger, which adds the activity's class name.
 */
package app.core;

import android.app.Activity;

public class EventTracker {

    public static void track(Activity activity, String event) {
        EventLogger.log(activity, event);
    }
}
