package app.core;

/**
 * Told by AdManager about the ads of every slot.
 */
public interface AdEventListener {
    /** The slot's ad was closed. */
    void onAdClose(AdEvent event);

    /** The slot's ad loaded and can be shown. */
    void onAdLoaded(AdEvent event);

    /** The slot's ad is on screen. */
    void onAdShow(AdEvent event);

    /** The slot's load failed. */
    void onAdFailed(AdEvent event);
}
