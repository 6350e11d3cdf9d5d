/*
 * Sends a space_clean event named delete_ plus the type number, e.g. delete_2 for audio.
 */
package app.core;

/**
 * Statistics hook of the space clean screens.
 */
public class SpaceStatistics {

    public static void logDelete(int type) {
        Analytics.logEvent("space_clean", "delete_" + type, null);
    }
}
