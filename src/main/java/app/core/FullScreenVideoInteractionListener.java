package app.core;

import com.kwad.sdk.export.i.KsFullScreenVideoAd;

/**
 * Forwards playback events of one full-screen video, tagged with the ids held by outer.
 */
public class FullScreenVideoInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final FullScreenVideoLoadListener outer;
    public FullScreenVideoInteractionListener(FullScreenVideoLoadListener outer) { this.outer = outer; }
    @Override public void onAdClicked() {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(outer.channel, outer.posId, outer.reqId, "fullscreen_video", "clicked"));
        if (outer.callback != null) outer.callback.onAdClicked();
    }
    @Override public void onPageDismiss() {
        if (outer.callback != null) outer.callback.onAdClose();
    }
    @Override public void onVideoPlayEnd() {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(outer.channel, outer.posId, outer.reqId, "fullscreen_video", "complete"));
        if (outer.callback != null) outer.callback.onVideoComplete();
    }
    /**
     * Playback errors and skips are neither reported nor forwarded.
     */
    @Override public void onVideoPlayError(int code, int extra) {}
    @Override public void onSkippedVideo() {}
    @Override public void onVideoPlayStart() {
        // Impression is counted when playback starts, not when the page opens.
        AdEventReporter.report("ks", AdEventReporter.buildEvent(outer.channel, outer.posId, outer.reqId, "fullscreen_video", "impression"));
        if (outer.callback != null) outer.callback.onAdShow();
    }
}
