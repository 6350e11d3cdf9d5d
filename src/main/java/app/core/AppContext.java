/*
 * Static accessor over ServiceManager.getContext; get simply calls getContext.
 */
package app.core;

import android.content.Context;

/**
 * The application context, as the Application set it in ServiceManager.
 */
public class AppContext {

    public static Context getContext() {
        return ServiceManager.getContext();
    }

    public static Context get() {
        return getContext();
    }
}
