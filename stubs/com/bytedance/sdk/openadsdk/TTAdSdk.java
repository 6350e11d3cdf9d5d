// Stand-in for the Pangle (TT) ad SDK, not the real library: no network; a load answers on the main thread with a
// plain placeholder ad (standin.AdActivity).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdManager manager;

    public static void init(Context context, TTAdConfig config) {
        // The config is ignored in this stub, unlike Pangle's init.
        manager = new TTAdManager();
    }

    /** Null until init. */
    public static TTAdManager getAdManager() {
        return manager;
    }
}
