/*
 * Handles the result of one interstitial express request. Errors report a "failed" interstitial
 * event and call onAdFailed. When ads arrive, only the first is used: a five-second deadline
 * starts, an InterstitialInteractionListener takes the ad, a "get" event marks receipt, and
 * rendering begins. The caller only hears of success once rendering succeeds.
 */
package app.core;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.json.JSONObject;

public class InterstitialLoadListener implements TTAdNative.NativeExpressAdListener {

    public final PangleAdapter adapter;
    public final String placementId;
    public final String codeId;
    public final String requestId;
    public final AdCallback callback;

    public InterstitialLoadListener(PangleAdapter pangleAdapter, String placementId, String codeId, String requestId, AdCallback adCallback) {
        this.adapter = pangleAdapter;
        this.placementId = placementId;
        this.codeId = codeId;
        this.requestId = requestId;
        this.callback = adCallback;
    }

    @Override
    public void onError(int code, String message) {
        JSONObject buildEvent = AdEventReporter.buildEvent(this.placementId, this.codeId, this.requestId, "interstitial", "failed");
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
        CountdownTimer countdownTimer = ServiceLocator.getInstance().get(CountdownTimer.class);
        // If rendering never reports back, this reuses onError with code -1 after 5000 ms, so a
        // stalled render reaches the caller as a failure.
        countdownTimer.start(5000L, 0L, elapsed -> {
            onError(-1, "timer out");
        });
        TTNativeExpressAd ad = list.get(0);
        ad.setExpressInteractionListener(new InterstitialInteractionListener(this, countdownTimer, ad));
        AdEventReporter.report("tt", AdEventReporter.buildEvent(this.placementId, this.codeId, this.requestId, "interstitial", "get"));
        ad.render();
    }
}
