/*
 * Turns the SDK's click and show callbacks for one loaded draw ad into "ks" events of type
 * "nativevertical_video". Each event is also forwarded to the request's AdCallback when one was
 * given.
 */
package app.core;

import com.kwad.sdk.export.i.KsDrawAd;

/**
 * Reports clicks and impressions of one draw ad, tagged with the ids held by loadListener.
 */
public class DrawAdInteractionListener implements KsDrawAd.AdInteractionListener {
    /**
     * This is shared with the load listener, so these events carry the same channel, posId and
     * reqId as that request's "loaded" event.
     */
    public final DrawAdLoadListener loadListener;
    public DrawAdInteractionListener(DrawAdLoadListener loadListener) { this.loadListener = loadListener; }
    @Override public void onAdClicked() {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(loadListener.channel, loadListener.posId, loadListener.reqId, "nativevertical_video", "clicked"));
        if (loadListener.callback != null) loadListener.callback.onAdClicked();
    }
    @Override public void onAdShow() {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(loadListener.channel, loadListener.posId, loadListener.reqId, "nativevertical_video", "impression"));
        if (loadListener.callback != null) loadListener.callback.onAdShow();
    }
}
