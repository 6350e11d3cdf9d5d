/*
 * Turns the render and interaction callbacks of one loaded banner express ad into reported
 * "banner" events and into calls on the caller's AdCallback. BannerLoadListener creates it after a
 * load succeeds. It passes in the request's identifiers, the size name, and a countdown timer that
 * is already running as a five-second render deadline. Both render outcomes stop that timer first,
 * so the deadline cannot also report a failure. Every event carries the size name, and failures
 * also add the code and message.
 */
package app.core;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.json.JSONObject;

public class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    /**
     * Supplies the placement, code and request ids, the size name and the callback shared by every
     * event here.
     */
    public final BannerLoadListener loadListener;
    public final CountdownTimer timer;
    /**
     * The ad handed back to the caller when rendering succeeds.
     */
    public final TTNativeExpressAd ad;

    public BannerInteractionListener(BannerLoadListener bannerLoadListener, CountdownTimer countdownTimer, TTNativeExpressAd expressAd) {
        this.loadListener = bannerLoadListener;
        this.timer = countdownTimer;
        this.ad = expressAd;
    }

    @Override
    public void onAdClicked(View view, int type) {
        // Only the reported event is gated by isValid. The caller's click callback always
        // fires.
        if (this.loadListener.adapter.isValid(this.loadListener.requestId)) {
            JSONObject buildEvent = AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "banner", "clicked");
            JsonUtil.put(buildEvent, "size", this.loadListener.size);
            AdEventReporter.report("tt", buildEvent);
        }
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdClicked();
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        JSONObject buildEvent = AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "banner", "impression");
        JsonUtil.put(buildEvent, "size", this.loadListener.size);
        AdEventReporter.report("tt", buildEvent);
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdShow();
        }
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        // Stopping the timer before reporting keeps the five-second deadline from firing a second
        // "failed" event through BannerLoadListener.onError.
        this.timer.stop();
        JSONObject buildEvent = AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "banner", "failed");
        JsonUtil.put(buildEvent, "size", this.loadListener.size);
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
        JSONObject buildEvent = AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "banner", "loaded");
        JsonUtil.put(buildEvent, "size", this.loadListener.size);
        AdEventReporter.report("tt", buildEvent);
        AdCallback adCallback = this.loadListener.callback;
        // With no callback the "loaded" event is still reported; only the hand-off is skipped.
        if (adCallback == null) {
            return;
        }
        adCallback.onAdLoaded(this.ad, this.loadListener.placementId, this.loadListener.requestId);
    }
}
