package app.core;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * Holds the ids of one load so that every ad it returns, and every event on those ads, reports
 * with the same values.
 */
public class NativeUnifiedListener implements NativeADUnifiedListener {
    public final GdtAdProvider provider;
    public final String scene;
    public final String posId;
    public final String adId;
    public final AdCallback callback;

    public NativeUnifiedListener(GdtAdProvider provider, String scene, String posId, String adId, AdCallback callback) {
        this.provider = provider;
        this.scene = scene;
        this.posId = posId;
        this.adId = adId;
        this.callback = callback;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> adList) {
        // Every ad gets its own event listener but the same adId. An empty list calls back
        // nothing.
        for (NativeUnifiedADData ad : adList) {
            AdEventReporter.report("gdt", AdEventReporter.buildEvent(scene, posId, adId, "interstitial", "loaded"));
            NativeEventListener nativeListener = new NativeEventListener(this);
            // The listener is attached before the ad reaches the callback, so events from showing
            // it are caught.
            ad.setNativeAdEventListener(nativeListener);
            AdCallback cb = callback;
            if (cb != null) {
                // The callback receives a wrapper pairing the ad with its listener. scene stands
                // where other formats pass uuid.
                cb.onAdLoaded(new NativeAdWrapper(ad, nativeListener), scene, adId);
            }
        }
    }

    @Override
    public void onNoAD(AdError error) {
        JSONObject params = AdEventReporter.buildEvent(scene, posId, adId, "interstitial", "failed");
        JsonUtil.put(params, "code", Integer.valueOf(error.getErrorCode()));
        JsonUtil.put(params, "msg", error.getErrorMsg());
        AdEventReporter.report("gdt", params);
        AdCallback cb = callback;
        if (cb != null) {
            cb.onAdFailed(error.getErrorCode());
        }
    }
}
