/*
 * Follows one vertical video express ad from rendering to close, reporting "nativevertical_video"
 * events and forwarding each step to the caller. VerticalLoadListener hands it the ad and a
 * running five-second render deadline, which both render outcomes stop. A render failure is
 * reported as "render_fail". Success gives the caller an ExpressAdWrapper pairing the ad with this
 * listener, the form that PangleAdapter.renderVerticalView and destroyAd unwrap. onClose becomes
 * onAdClose.
 */
package app.core;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.json.JSONObject;

public class VerticalInteractionListener implements VerticalAdListener {

    public final VerticalLoadListener loadListener;
    public final CountdownTimer timer;
    public final TTNativeExpressAd ad;

    public VerticalInteractionListener(VerticalLoadListener verticalLoadListener, CountdownTimer countdownTimer, TTNativeExpressAd expressAd) {
        this.loadListener = verticalLoadListener;
        this.timer = countdownTimer;
        this.ad = expressAd;
    }

    @Override
    public void onAdClicked(View view, int type) {
        // Only the reported event is gated by isValid. The caller's click callback always
        // fires.
        if (this.loadListener.adapter.isValid(this.loadListener.requestId)) {
            AdEventReporter.report("tt", AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "nativevertical_video", "clicked"));
        }
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdClicked();
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        AdEventReporter.report("tt", AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "nativevertical_video", "impression"));
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdShow();
        }
    }

    @Override
    public void onClose() {
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdClose();
        }
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        // Stopping first prevents the deadline from also reporting "timer out" for this render.
        this.timer.stop();
        JSONObject buildEvent = AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "nativevertical_video", "render_fail");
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
        AdEventReporter.report("tt", AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "nativevertical_video", "loaded"));
        // The wrapper is built even when no callback is set, in which case it is not passed on.
        ExpressAdWrapper expressAdWrapper = new ExpressAdWrapper(this.ad, this);
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback == null) {
            return;
        }
        adCallback.onAdLoaded(expressAdWrapper, this.loadListener.placementId, this.loadListener.requestId);
    }
}
