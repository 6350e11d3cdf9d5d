/*
 * Records entering a named scene by passing it, with the activity, to EventLogger.
 */
package app.core;

import android.app.Activity;

public class SceneHelper {

    public static void enterScene(Activity activity, String scene) {
        EventLogger.log(activity, scene);
    }
}
