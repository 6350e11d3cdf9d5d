/*
 * Handles the outcome of one full-screen video request. Errors report a "failed" fullscreen_video
 * event with code and message and call onAdFailed. A loaded ad first gets a
 * FullScreenInteractionListener, then a "loaded" event is reported and the ad object itself goes
 * to the caller. PangleAdapter.showFullScreenVideo expects this same type in AdHolder.ad. The
 * cached callback is ignored, so caching plays no part in when the caller is told.
 */
package app.core;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.json.JSONObject;

public class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {

    public final PangleAdapter adapter;
    public final String placementId;
    public final String codeId;
    public final String requestId;
    public final AdCallback callback;

    public FullScreenLoadListener(PangleAdapter pangleAdapter, String placementId, String codeId, String requestId, AdCallback adCallback) {
        this.adapter = pangleAdapter;
        this.placementId = placementId;
        this.codeId = codeId;
        this.requestId = requestId;
        this.callback = adCallback;
    }

    @Override
    public void onError(int code, String message) {
        JSONObject buildEvent = AdEventReporter.buildEvent(this.placementId, this.codeId, this.requestId, "fullscreen_video", "failed");
        JsonUtil.put(buildEvent, "code", code);
        JsonUtil.put(buildEvent, "msg", message);
        AdEventReporter.report("tt", buildEvent);
        AdCallback adCallback = this.callback;
        if (adCallback == null) {
            return;
        }
        adCallback.onAdFailed(code);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {
        // A null ad ends silently, with no event and no callback.
        if (fullScreenVideoAd == null) {
            return;
        }
        // Attaching the listener before handing the ad out means no show, click or close can
        // arrive before it is set.
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));
        AdEventReporter.report("tt", AdEventReporter.buildEvent(this.placementId, this.codeId, this.requestId, "fullscreen_video", "loaded"));
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            adCallback.onAdLoaded(fullScreenVideoAd, this.placementId, this.requestId);
        }
    }

    @Override
    public void onFullScreenVideoCached() {
    }
}
