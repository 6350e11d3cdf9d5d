/*
 * Implemented by PangleAdapter ("tt"), GdtAdProvider ("gdt") and KsAdProvider ("ks"), which
 * AdManager picks by the slot's sdk field. AdManager maps each slot type to one load method and,
 * once the ad is loaded, to one render or show method. The holder's callback is the AdCallback
 * given at load.
 */
package app.core;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * One ad SDK behind AdManager, one method per slot. Loads return true when the request started (the
 * ad comes later through the AdCallback); render and show methods take the AdHolder AdManager built
 * from that ad. A provider that does not serve a slot returns false.
 */
public interface AdProvider {
    /** Splash that the SDK puts into the container itself. */
    boolean loadSplash(Activity activity, ViewGroup container, String key, String codeId, AdCallback callback);

    /** Splash handed to the caller as a View, placed by renderNativeView. */
    boolean loadCustomSplash(String key, String codeId, AdCallback callback);

    /**
     * The full-screen loads take no size. Their ad is shown later by the matching show method on
     * an activity.
     */
    boolean loadRewardVideo(String key, String codeId, AdCallback callback);

    boolean loadFullScreenVideo(String key, String codeId, AdCallback callback);

    boolean loadVerticalVideo(String key, String codeId, AdCallback callback);

    /** Self-rendered native ad (NativeAdWrapper). */
    boolean requestNativeAd(String key, String codeId, AdCallback callback);

    /**
     * Width and height are in dp, already resolved by AdManager to the caller's size or the slot's
     * own.
     */
    boolean loadInteractionAd(String key, String codeId, int widthDp, int heightDp, AdCallback callback);

    boolean loadNativeExpressAd(String key, String codeId, int widthDp, int heightDp, AdCallback callback);

    /**
     * slideInterval and size come from the slot's slide_interval and size fields, which default to
     * 0 and "small".
     */
    boolean loadBannerAd(String key, String codeId, int slideInterval, String size, int widthDp, int heightDp, AdCallback callback);

    boolean renderNativeView(AdHolder holder, ViewGroup container);

    boolean renderNativeExpress(AdHolder holder, ViewGroup container);

    boolean renderBannerView(AdHolder holder, ViewGroup container);

    boolean renderVerticalView(AdHolder holder, ViewGroup container);

    boolean renderNativeFeedView(AdHolder holder, ViewGroup container);

    boolean renderExpressView(AdHolder holder, ViewGroup container);

    boolean showRewardVideo(AdHolder holder, Activity activity);

    boolean showFullScreenVideo(AdHolder holder, Activity activity);

    boolean showNativeInterstitial(AdHolder holder, Activity activity);

    boolean showVerticalVideo(AdHolder holder, Activity activity);

    /**
     * Called by AdManager when an ad is replaced in its container, closed, released or arrives
     * after the slot stopped waiting.
     */
    boolean destroyAd(AdHolder holder);
}
