/*
 * Logs notification events, each tagged with the last source given to setFrom.
 */
package app.core;

import org.json.JSONObject;

/**
 * The notification cleaner's events, with where the screen was opened from.
 */
public class StatisticsReporter {

    /**
     * This is static and null until setFrom, so one value tags every later report until it is
     * replaced.
     */
    private static String from;

    public static void setFrom(String source) {
        from = source;
    }

    public static void report(String action) {
        JSONObject extra = new JSONObject();
        JsonUtil.put(extra, "from", from);
        Analytics.log("notification", action, extra);
    }
}
