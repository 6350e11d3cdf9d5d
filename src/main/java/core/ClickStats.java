/*
 * Each public method logs one fixed tool name through the single private helper, so every toolbox
 * click reaches Analytics the same way.
 */
package core;

import app.core.Analytics;

/**
 * Clicks on the toolbox page's tools.
 */
public class ClickStats {

    /**
     * All clicks share the first argument "more". Only the second argument, the tool name, tells
     * them apart, and the third is always null.
     */
    private static void log(String tool) {
        Analytics.log("more", tool, null);
    }

    public static void logClean() {
        log("clean");
    }

    public static void logBoost() {
        log("boost");
    }

    public static void logBattery() {
        log("battery_saver");
    }

    public static void logCooler() {
        log("cooler");
    }

    public static void logDeepClean() {
        log("deep_clean");
    }

    public static void logNotificationCleaner() {
        log("notification_cleaner");
    }

    public static void logAppManager() {
        log("app_manager");
    }

    public static void logDownloadClean() {
        log("download_clean");
    }

    public static void logDeepBoost() {
        log("deep_boost");
    }

    public static void logAppLock() {
        log("app_lock");
    }

    public static void logAlike() {
        log("alike");
    }

    public static void logPrivatePhoto() {
        log("private_photo");
    }
}
