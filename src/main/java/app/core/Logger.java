/*
 * Writes each message to Logcat at debug level under the given tag.
 */
package app.core;

import android.util.Log;

/**
 * The app's debug log; app.LogUtil and core.LogUtil write through it.
 */
public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
