/*
 * Maps playback callbacks of one full-screen video to "ks" events of type "fullscreen_video" and
 * to the request's AdCallback. The ids come from the shared load listener. Start of play counts as
 * the impression and end of play as "complete". Dismissal is only forwarded, and play errors and
 * skips are dropped.
 */
package app.core;

import com.kwad.sdk.export.i.KsFullScreenVideoAd;

/**
 * Forwards playback events of one full-screen video, tagged with the ids held by loadListener.
 */
public class FullScreenVideoInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    /**
     * This is shared with the load listener so events match the request's "loaded" event ids.
     */
    public final FullScreenVideoLoadListener loadListener;
    public FullScreenVideoInteractionListener(FullScreenVideoLoadListener loadListener) { this.loadListener = loadListener; }
    @Override public void onAdClicked() {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(loadListener.channel, loadListener.posId, loadListener.reqId, "fullscreen_video", "clicked"));
        if (loadListener.callback != null) loadListener.callback.onAdClicked();
    }
    /**
     * Closing the page is forwarded as onAdClose only; no event is reported for it.
     */
    @Override public void onPageDismiss() {
        if (loadListener.callback != null) loadListener.callback.onAdClose();
    }
    @Override public void onVideoPlayEnd() {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(loadListener.channel, loadListener.posId, loadListener.reqId, "fullscreen_video", "complete"));
        if (loadListener.callback != null) loadListener.callback.onVideoComplete();
    }
    /**
     * Play errors and skips reach neither the reporter nor the callback.
     */
    @Override public void onVideoPlayError(int code, int extra) {}
    @Override public void onSkippedVideo() {}
    /**
     * Playback start is what counts as the impression for this ad type, so onAdShow fires here.
     */
    @Override public void onVideoPlayStart() {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(loadListener.channel, loadListener.posId, loadListener.reqId, "fullscreen_video", "impression"));
        if (loadListener.callback != null) loadListener.callback.onAdShow();
    }
}
