/*
 * Forwards a page event, with its Activity, to EventLogger.log.
 */
package core;

import android.app.Activity;

import app.core.EventLogger;

public class PageTracker {

    public static void trackPage(Activity activity, String event) {
        EventLogger.log(activity, event);
    }
}
