/*
 * Implemented by AdManager's SlotCallback, with one instance per load. Providers call it as the ad
 * loads, shows and closes.
 */
package app.core;

/**
 * What a provider tells about one load. ad may be null when the SDK placed the ad itself (splash).
 */
public interface AdCallback {
    void onAdLoaded(Object ad, String key, String requestId);

    void onAdFailed(int code);

    void onAdShow();

    void onAdClicked();

    void onVideoComplete();

    void onAdClose();
}
