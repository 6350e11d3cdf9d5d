package app.core;

import com.kwad.sdk.export.i.KsDrawAd;

/**
 * Reports clicks and impressions of one draw ad, tagged with the ids held by outer.
 */
public class DrawAdInteractionListener implements KsDrawAd.AdInteractionListener {
    public final DrawAdLoadListener outer;
    public DrawAdInteractionListener(DrawAdLoadListener outer) { this.outer = outer; }
    @Override public void onAdClicked() {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(outer.channel, outer.posId, outer.reqId, "nativevertical_video", "clicked"));
        if (outer.callback != null) outer.callback.onAdClicked();
    }
    @Override public void onAdShow() {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(outer.channel, outer.posId, outer.reqId, "nativevertical_video", "impression"));
        if (outer.callback != null) outer.callback.onAdShow();
    }
}
