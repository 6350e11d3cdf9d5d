/*
 * Forwards the interaction callbacks of a custom splash ad to the caller and reports
 * "custom_splash" click and impression events. Skip and time-over both map to onAdClose, so the
 * caller sees the same close however the splash ends. Neither of those two reports an event.
 */
package app.core;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public class CustomSplashInteractionListener implements TTSplashAd.AdInteractionListener {

    /**
     * Supplies the request ids and the callback; CustomSplashLoadListener creates this once the
     * splash view has loaded.
     */
    public final CustomSplashLoadListener loadListener;

    public CustomSplashInteractionListener(CustomSplashLoadListener customSplashLoadListener) {
        this.loadListener = customSplashLoadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        // Only the reported event depends on isValid; the caller's click callback runs either way.
        if (this.loadListener.adapter.isValid(this.loadListener.requestId)) {
            AdEventReporter.report("tt", AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "custom_splash", "clicked"));
        }
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdClicked();
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        AdEventReporter.report("tt", AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "custom_splash", "impression"));
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdShow();
        }
    }

    @Override
    public void onAdSkip() {
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdClose();
        }
    }

    @Override
    public void onAdTimeOver() {
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdClose();
        }
    }
}
