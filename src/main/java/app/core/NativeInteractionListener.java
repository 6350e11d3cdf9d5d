/*
 * Follows one native express ad through rendering and interaction, reporting "native" events and
 * forwarding them to the caller. NativeLoadListener creates one of these per returned ad, each
 * with a running render deadline that both render outcomes stop. Render failures are reported as
 * "render_fail" with code and message. On success the bare ad object goes to the caller.
 */
package app.core;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.json.JSONObject;

public class NativeInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final NativeLoadListener loadListener;
    public final CountdownTimer timer;
    /**
     * The ad returned to the caller once rendering succeeds.
     */
    public final TTNativeExpressAd ad;

    public NativeInteractionListener(NativeLoadListener nativeLoadListener, CountdownTimer countdownTimer, TTNativeExpressAd expressAd) {
        this.loadListener = nativeLoadListener;
        this.timer = countdownTimer;
        this.ad = expressAd;
    }

    @Override
    public void onAdClicked(View view, int type) {
        // Only the reported event is gated by isValid. The caller's click callback always
        // fires.
        if (this.loadListener.adapter.isValid(this.loadListener.requestId)) {
            AdEventReporter.report("tt", AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "native", "clicked"));
        }
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdClicked();
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        AdEventReporter.report("tt", AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "native", "impression"));
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdShow();
        }
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        // Stopping first keeps the deadline from reporting "timer out" for an ad whose render
        // already failed.
        this.timer.stop();
        JSONObject buildEvent = AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "native", "render_fail");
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
        AdEventReporter.report("tt", AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "native", "loaded"));
        AdCallback adCallback = this.loadListener.callback;
        // No callback means the "loaded" event is still sent but nothing is handed over.
        if (adCallback == null) {
            return;
        }
        adCallback.onAdLoaded(this.ad, this.loadListener.placementId, this.loadListener.requestId);
    }
}
