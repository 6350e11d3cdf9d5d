/*
 * Receives the result of one native unified ad load started by GdtAdProvider.loadInteractionAd,
 * and carries that load's placementId, posId, requestId and callback. On success, each returned ad
 * gets a NativeEventListener that reads these fields back through this object, and the callback
 * receives the ad wrapped with that listener. On failure, the error code and message are reported
 * and the code is passed on.
 */
package app.core;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class NativeUnifiedListener implements NativeADUnifiedListener {
    /**
     * Kept so NativeEventListener can call provider.verifyClick for clicks.
     */
    public final GdtAdProvider provider;
    public final String placementId;
    public final String posId;
    public final String requestId;
    public final AdCallback callback;

    public NativeUnifiedListener(GdtAdProvider provider, String placementId, String posId, String requestId, AdCallback callback) {
        this.provider = provider;
        this.placementId = placementId;
        this.posId = posId;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> adList) {
        // Every ad gets its own event listener but the same requestId. An empty list calls back
        // nothing.
        for (NativeUnifiedADData ad : adList) {
            AdEventReporter.report("gdt", AdEventReporter.buildEvent(placementId, posId, requestId, "interstitial", "loaded"));
            NativeEventListener nativeListener = new NativeEventListener(this);
            // The listener is attached before the callback sees the ad, so events from any later
            // use of the ad reach NativeEventListener.
            ad.setNativeAdEventListener(nativeListener);
            AdCallback cb = callback;
            if (cb != null) {
                // The callback receives a wrapper pairing the ad with its listener.
                cb.onAdLoaded(new NativeAdWrapper(ad, nativeListener), placementId, requestId);
            }
        }
    }

    @Override
    public void onNoAD(AdError error) {
        JSONObject params = AdEventReporter.buildEvent(placementId, posId, requestId, "interstitial", "failed");
        JsonUtil.put(params, "code", error.getErrorCode());
        JsonUtil.put(params, "msg", error.getErrorMsg());
        AdEventReporter.report("gdt", params);
        AdCallback cb = callback;
        if (cb != null) {
            cb.onAdFailed(error.getErrorCode());
        }
    }
}
