/*
 * Logs an alike event whose action is the given item type, with no extra data.
 */
package app.core;

/**
 * The "alike" (similar files) screens' events.
 */
public class StatsReporter {

    public static void report(String itemType) {
        Analytics.log("alike", itemType, null);
    }
}
