/*
 * Handles the result of one vertical video express request. Errors report a "failed"
 * nativevertical_video event and call onAdFailed. When ads arrive, only the first is used: it is
 * allowed to interrupt video play, a five-second render deadline starts, a
 * VerticalInteractionListener takes over, and rendering begins. The caller hears of success only
 * once rendering succeeds.
 */
package app.core;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.json.JSONObject;

public class VerticalLoadListener implements TTAdNative.NativeExpressAdListener {

    public final PangleAdapter adapter;
    public final String placementId;
    public final String codeId;
    public final String requestId;
    public final AdCallback callback;

    public VerticalLoadListener(PangleAdapter pangleAdapter, String placementId, String codeId, String requestId, AdCallback adCallback) {
        this.adapter = pangleAdapter;
        this.placementId = placementId;
        this.codeId = codeId;
        this.requestId = requestId;
        this.callback = adCallback;
    }

    @Override
    public void onError(int code, String message) {
        JSONObject buildEvent = AdEventReporter.buildEvent(this.placementId, this.codeId, this.requestId, "nativevertical_video", "failed");
        JsonUtil.put(buildEvent, "code", code);
        JsonUtil.put(buildEvent, "msg", message);
        AdEventReporter.report("tt", buildEvent);
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            adCallback.onAdFailed(code);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // An empty or null list ends silently, with no event and no callback.
        if (list == null || list.isEmpty()) {
            return;
        }
        TTNativeExpressAd ad = list.get(0);
        ad.setCanInterruptVideoPlay(true);
        CountdownTimer countdownTimer = ServiceLocator.getInstance().get(CountdownTimer.class);
        // Fails the request when rendering does not finish within five seconds.
        countdownTimer.start(5000L, 0L, elapsed -> {
            onError(-1, "timer out");
        });
        // The listener gets the same timer started above so that either render outcome can stop
        // the deadline.
        ad.setExpressInteractionListener(new VerticalInteractionListener(this, countdownTimer, ad));
        ad.render();
    }
}
