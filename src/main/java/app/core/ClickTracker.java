/*
 * Each method logs one click through Analytics.log with a null third argument: tabs under "tab"
 * with the given name, and home tiles under "main".
 */
package app.core;

/**
 * Clicks on the home page's tabs and tiles. core.EventTracker and MainEvents log through here.
 */
public class ClickTracker {

    public static void trackTab(String tab) {
        Analytics.log("tab", tab, null);
    }

    public static void trackJunkClick() {
        Analytics.log("main", "clean", null);
    }

    public static void trackBoostClick() {
        Analytics.log("main", "boost", null);
    }

    public static void trackSpaceCleanClick() {
        Analytics.log("main", "space_clean", null);
    }

    /** Course 3: battery saver. */
    public static void trackCourse3Click() {
        // Course numbers are mapped to event names only here: 3 logs battery_saver and 2 logs
        // cooler.
        Analytics.log("main", "battery_saver", null);
    }

    /** Course 2: cooler. */
    public static void trackCourse2Click() {
        Analytics.log("main", "cooler", null);
    }

    public static void trackSecurityClick() {
        Analytics.log("main", "security", null);
    }
}
