/*
 * Lazily starts the TT ad SDK once and hands out ad loaders from it.
 */
package app.core;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Initialises the TT SDK once, with the app id from the ad settings, and makes its loaders.
 */
public class SdkManager {
    private static SdkManager instance;

    private SdkManager(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(AdManager.appId(context, "tt")).build());
    }

    /**
     * The synchronized lazy singleton runs TTAdSdk.init only on the first call. That call uses
     * ServiceManager's context, so setContext must have run first.
     */
    public static synchronized SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager(ServiceManager.getContext());
        }
        return instance;
    }

    public TTAdNative createAdNative(Context context) {
        // Each call makes a new TTAdNative bound to the given context.
        return TTAdSdk.getAdManager().createAdNative(context);
    }
}
