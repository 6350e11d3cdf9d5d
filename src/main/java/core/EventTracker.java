/*
 * Forwards each click to one ClickTracker method. The two course animation methods map to
 * trackCourse3Click and trackCourse2Click, and trackSecurityScanClick maps to trackSecurityClick.
 */
package core;

import app.core.ClickTracker;

public class EventTracker {

    public static void trackJunkCleanClick() {
        ClickTracker.trackJunkClick();
    }

    public static void trackBoostClick() {
        ClickTracker.trackBoostClick();
    }

    public static void trackSpaceCleanClick() {
        ClickTracker.trackSpaceCleanClick();
    }

    public static void trackCourseAnim3Click() {
        ClickTracker.trackCourse3Click();
    }

    public static void trackCourseAnim2Click() {
        ClickTracker.trackCourse2Click();
    }

    public static void trackSecurityScanClick() {
        ClickTracker.trackSecurityClick();
    }
}
