/*
 * Both methods forward the activity and the event name unchanged to EventLogger.log.
 */
package app.core;

import android.app.Activity;

public class PageEvents {

    public static void logPageStart(Activity activity, String event) {
        EventLogger.log(activity, event);
    }

    public static void logPageEvent(Activity activity, String event) {
        EventLogger.log(activity, event);
    }
}
