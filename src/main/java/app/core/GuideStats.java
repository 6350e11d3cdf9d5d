/*
 * Logs the wallpaper guide's show, next and confirm steps to Analytics; only confirm carries an
 * extra, the selected value under "selected".
 */
package app.core;

import org.json.JSONObject;

/**
 * The wallpaper guide's steps.
 */
public class GuideStats {

    public static void logShown() {
        Analytics.log("wallpaper_guide", "show", null);
    }

    public static void logNext() {
        Analytics.log("wallpaper_guide", "next", null);
    }

    public static void logConfirm(int selected) {
        JSONObject extra = new JSONObject();
        JsonUtil.put(extra, "selected", selected);
        Analytics.log("wallpaper_guide", "confirm", extra);
    }
}
