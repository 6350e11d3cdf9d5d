/*
 * Relays the interaction callbacks of a splash placed by SplashLoadListener, reporting "splash"
 * click and impression events. Skip and time-over both become onAdClose. A click also starts a
 * one-second timer whose SplashSkipTimer calls onAdClose. After a click, the caller therefore gets
 * a close without waiting for skip or time-over, and a later skip or time-over can deliver a
 * second close.
 */
package app.core;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashInteractionListener implements TTSplashAd.AdInteractionListener {

    public final SplashLoadListener loadListener;

    public SplashInteractionListener(SplashLoadListener splashLoadListener) {
        this.loadListener = splashLoadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        // Only the event depends on isValid; the click callback runs in every case.
        if (this.loadListener.adapter.isValid(this.loadListener.requestId)) {
            AdEventReporter.report("tt", AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "splash", "clicked"));
        }
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdClicked();
        }
        // Report the splash as closed one second after the click.
        ServiceLocator.getInstance().get(CountdownTimer.class).start(1000L, 0L, new SplashSkipTimer(this));
    }

    @Override
    public void onAdShow(View view, int type) {
        AdEventReporter.report("tt", AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "splash", "impression"));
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
