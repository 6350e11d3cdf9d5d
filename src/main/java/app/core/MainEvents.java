/*
 * Routes main-screen button clicks to analytics: four features go to ClickTracker methods, the
 * more-functions button to Analytics under "main".
 */
package app.core;

public class MainEvents {

    public static void onCleanClick() {
        ClickTracker.trackJunkClick();
    }

    public static void onBoostClick() {
        ClickTracker.trackBoostClick();
    }

    public static void onBatterySaverClick() {
        ClickTracker.trackCourse3Click();
    }

    public static void onCoolerClick() {
        ClickTracker.trackCourse2Click();
    }

    public static void onMoreFunctionClick() {
        Analytics.log("main", "more_function", null);
    }
}
