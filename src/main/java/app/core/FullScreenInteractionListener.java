/*
 * Relays the playback callbacks of one full-screen video ad to the caller and reports
 * "fullscreen_video" impression, click and complete events. Close passes straight through without
 * an event. A skipped video does nothing at all, so a skip produces neither an event nor a
 * callback here.
 */
package app.core;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /**
     * Supplies the ids and the callback; FullScreenLoadListener attaches this listener before the
     * ad is handed to the caller.
     */
    public final FullScreenLoadListener loadListener;

    public FullScreenInteractionListener(FullScreenLoadListener fullScreenLoadListener) {
        this.loadListener = fullScreenLoadListener;
    }

    @Override
    public void onAdClose() {
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdClose();
        }
    }

    @Override
    public void onAdShow() {
        AdEventReporter.report("tt", AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "fullscreen_video", "impression"));
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        // Only the reported event is gated by isValid. The caller's click callback always
        // fires.
        if (this.loadListener.adapter.isValid(this.loadListener.requestId)) {
            AdEventReporter.report("tt", AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "fullscreen_video", "clicked"));
        }
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdClicked();
        }
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onVideoComplete() {
        // The event is reported before the callback, so it is sent even if the caller's handler
        // throws.
        AdEventReporter.report("tt", AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "fullscreen_video", "complete"));
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onVideoComplete();
        }
    }
}
