/*
 * Forwards a tagged debug message to Logger.log without changing it.
 */
package app;

import app.core.Logger;

public class LogUtil {

    public static void debug(String tag, String msg) {
        Logger.log(tag, msg);
    }
}
