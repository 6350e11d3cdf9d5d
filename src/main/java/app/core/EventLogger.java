/*
 * Logs an event under the "page" category with a JSON extra naming the context's class, e.g.
 * {"page":"MainActivity"} for a call from MainActivity.
 */
package app.core;

import android.content.Context;

import org.json.JSONObject;

/**
 * A page or scene event, with the page's class name. PageEvents, SceneHelper, EventTracker.track
 * and core.PageTracker log through here.
 */
public class EventLogger {

    public static void log(Context context, String event) {
        JSONObject extra = new JSONObject();
        JsonUtil.put(extra, "page", context.getClass().getSimpleName());
        Analytics.log("page", event, extra);
    }
}
