/*
 * Reads the GDT app id from AdManager's settings under the "gdt" key.
 */
package app.core;

import android.content.Context;

public final class GdtConfig {

    /** The GDT app id from the ad settings. */
    public static String getAppId(Context context) {
        return AdManager.appId(context, "gdt");
    }
}
