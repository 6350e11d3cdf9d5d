/*
 * Turns the SDK's click and show callbacks for one loaded feed ad into "ks" events of type
 * "native". Each event is also forwarded to the request's AdCallback when one was given.
 */
package app.core;

import com.kwad.sdk.export.i.KsFeedAd;

/**
 * Reports clicks and impressions of one feed ad, tagged with the ids held by loadListener.
 */
public class FeedAdInteractionListener implements KsFeedAd.AdInteractionListener {
    /**
     * This is shared with the load listener, so events reuse the request's channel, posId and
     * reqId.
     */
    public final FeedAdLoadListener loadListener;
    public FeedAdInteractionListener(FeedAdLoadListener loadListener) { this.loadListener = loadListener; }
    @Override public void onAdClicked() {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(loadListener.channel, loadListener.posId, loadListener.reqId, "native", "clicked"));
        if (loadListener.callback != null) loadListener.callback.onAdClicked();
    }
    @Override public void onAdShow() {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(loadListener.channel, loadListener.posId, loadListener.reqId, "native", "impression"));
        if (loadListener.callback != null) loadListener.callback.onAdShow();
    }
    /**
     * Dislike taps are neither reported nor forwarded.
     */
    @Override public void onDislikeClicked() {}
}
