/*
 * Lets code that holds only a Context, such as a service, open a screen without having to handle
 * the failure of that start itself.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public class ActivityLauncher {

    /** Starts from any context (a service, a timer): in a new task, and a refused start is only logged. */
    public static void startActivity(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
