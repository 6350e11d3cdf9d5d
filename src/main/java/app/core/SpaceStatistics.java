package app.core;

import android.util.Log;

/**
 * Statistics hook of the space clean screens (logcat only).
 */
public class SpaceStatistics {

    public static void logDelete(int type) {
        Log.d("SpaceStatistics", "space_delete type=" + type);
    }
}
