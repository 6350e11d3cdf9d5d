/*
 * Formats each event as category/action, followed by the extra JSON when there is one, at info
 * level. For example, category ad_tt with action show gives "ad_tt/show {...}".
 */
package app.core;

import android.util.Log;

import org.json.JSONObject;

/**
 * The app's statistics events. They are written to logcat (tag "Analytics"); there is no
 * statistics server. logEvent, event, log and track are the same call.
 */
public class Analytics {

    public static void logEvent(String category, String action, JSONObject extra) {
        Log.i("Analytics", category + "/" + action + (extra == null ? "" : " " + extra));
    }

    public static void event(String category, String action, JSONObject extra) {
        logEvent(category, action, extra);
    }

    public static void log(String category, String action, JSONObject extra) {
        logEvent(category, action, extra);
    }

    public static void track(String category, String action, JSONObject extra) {
        logEvent(category, action, extra);
    }
}
