/*
 * Handles the result of a native express request. Unlike the other express load listeners, it
 * renders every ad in the list, not just the first. Each ad gets a "get" event, a five-second
 * deadline that fails through onError with code -1, and its own NativeInteractionListener. Errors
 * report a "failed" native event and call onAdFailed.
 */
package app.core;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.json.JSONObject;

public class NativeLoadListener implements TTAdNative.NativeExpressAdListener {

    public final PangleAdapter adapter;
    public final String placementId;
    public final String codeId;
    public final String requestId;
    public final AdCallback callback;

    public NativeLoadListener(PangleAdapter pangleAdapter, String placementId, String codeId, String requestId, AdCallback adCallback) {
        this.adapter = pangleAdapter;
        this.placementId = placementId;
        this.codeId = codeId;
        this.requestId = requestId;
        this.callback = adCallback;
    }

    @Override
    public void onError(int code, String message) {
        JSONObject buildEvent = AdEventReporter.buildEvent(this.placementId, this.codeId, this.requestId, "native", "failed");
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
        // Only the first entry is null-checked; after that the list is walked in full.
        if (list == null || list.isEmpty() || list.get(0) == null) {
            return;
        }
        for (TTNativeExpressAd ad : list) {
            AdEventReporter.report("tt", AdEventReporter.buildEvent(this.placementId, this.codeId, this.requestId, "native", "get"));
            CountdownTimer countdownTimer = ServiceLocator.getInstance().get(CountdownTimer.class);
            // The timer fetched here is the one passed to this ad's listener, which stops it when
            // rendering ends one way or the other.
            countdownTimer.start(5000L, 0L, elapsed -> {
                onError(-1, "timer out");
            });
            ad.setExpressInteractionListener(new NativeInteractionListener(this, countdownTimer, ad));
            ad.render();
        }
    }
}
