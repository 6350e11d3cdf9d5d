package app.core;

import com.kwad.sdk.export.i.KsFeedAd;

/**
 * Reports clicks and impressions of one feed ad, tagged with the ids held by outer.
 */
public class FeedAdInteractionListener implements KsFeedAd.AdInteractionListener {
    public final FeedAdLoadListener outer;
    public FeedAdInteractionListener(FeedAdLoadListener outer) { this.outer = outer; }
    @Override public void onAdClicked() {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(outer.channel, outer.posId, outer.reqId, "native", "clicked"));
        if (outer.callback != null) outer.callback.onAdClicked();
    }
    @Override public void onAdShow() {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(outer.channel, outer.posId, outer.reqId, "native", "impression"));
        if (outer.callback != null) outer.callback.onAdShow();
    }
    /**
     * Dislike clicks are neither reported nor forwarded.
     */
    @Override public void onDislikeClicked() {}
}
