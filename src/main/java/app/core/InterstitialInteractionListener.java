/*
 * Follows one interstitial express ad from rendering to dismissal, reporting "interstitial" events
 * and forwarding each step to the caller. InterstitialLoadListener builds it with a timer already
 * counting a five-second render deadline, and both render outcomes stop that timer. A render
 * failure is reported as "render_fail", separate from the "failed" used for load errors and the
 * deadline. On success the caller receives an ExpressAdWrapper holding the ad and this listener
 * rather than the bare ad. Dismissal becomes onAdClose.
 */
package app.core;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.json.JSONObject;

public class InterstitialInteractionListener implements TTNativeExpressAd.AdInteractionListener {

    public final InterstitialLoadListener loadListener;
    public final CountdownTimer timer;
    /**
     * The ad placed in the wrapper once rendering succeeds.
     */
    public final TTNativeExpressAd ad;

    public InterstitialInteractionListener(InterstitialLoadListener interstitialLoadListener, CountdownTimer countdownTimer, TTNativeExpressAd expressAd) {
        this.loadListener = interstitialLoadListener;
        this.timer = countdownTimer;
        this.ad = expressAd;
    }

    @Override
    public void onAdClicked(View view, int type) {
        // Only the reported event is gated by isValid. The caller's click callback always
        // fires.
        if (this.loadListener.adapter.isValid(this.loadListener.requestId)) {
            AdEventReporter.report("tt", AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "interstitial", "clicked"));
        }
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdClicked();
        }
    }

    @Override
    public void onAdDismiss() {
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdClose();
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        AdEventReporter.report("tt", AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "interstitial", "impression"));
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdShow();
        }
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        // Stopped first so the deadline cannot add a "timer out" failure after this one.
        this.timer.stop();
        JSONObject buildEvent = AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "interstitial", "render_fail");
        JsonUtil.put(buildEvent, "code", code);
        JsonUtil.put(buildEvent, "msg", message);
        AdEventReporter.report("tt", buildEvent);
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdFailed(code);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        this.timer.stop();
        AdEventReporter.report("tt", AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "interstitial", "loaded"));
        AdCallback adCallback = this.loadListener.callback;
        // With no callback the "loaded" event is still sent but no wrapper is handed over.
        if (adCallback == null) {
            return;
        }
        // The wrapper keeps this listener next to the ad; PangleAdapter.destroyAd reaches the ad
        // through the wrapper's ad field.
        adCallback.onAdLoaded(new ExpressAdWrapper(this.ad, this), this.loadListener.placementId, this.loadListener.requestId);
    }
}
