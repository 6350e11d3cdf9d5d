/*
 * Passes a tag and message straight to Logger.log.
 */
package core;

import app.core.Logger;

public class LogUtil {

    public static void log(String tag, String msg) {
        Logger.log(tag, msg);
    }
}
