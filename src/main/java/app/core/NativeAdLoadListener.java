/*
 * Receives the result of one native ad request started by requestNativeAd. The first ad of a
 * non-empty list is wrapped with a NativeAdInteractionListener in a NativeAdWrapper and passed to
 * onAdLoaded. No fill or an SDK error becomes a "failed" event with code and msg, then onAdFailed.
 * The public fields supply the request's ids to the interaction listener.
 */
package app.core;

import androidx.annotation.Nullable;

import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsNativeAd;

import java.util.List;

import org.json.JSONObject;

public class NativeAdLoadListener implements IAdRequestManager.NativeAdListener {
    public final String channel;
    public final String posId;
    public final String reqId;
    public final AdCallback callback;

    public NativeAdLoadListener(KsAdProvider provider, String channel, String posId, String reqId, AdCallback callback) {
        this.channel = channel; this.posId = posId; this.reqId = reqId; this.callback = callback;
    }

    @Override public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        // A null or empty list (no fill) is a failed load.
        if (list == null || list.isEmpty()) { onError(-1, "no ad"); return; }
        // Only the first ad is kept, since the request asks for one.
        KsNativeAd ad = list.get(0);
        // The interaction listener travels with the ad inside NativeAdWrapper, the type the
        // callback receives and renderNativeFeedView checks for.
        NativeAdWrapper wrapper = new NativeAdWrapper(ad, new NativeAdInteractionListener(this));
        AdEventReporter.report("ks", AdEventReporter.buildEvent(channel, posId, reqId, "custom_native", "loaded"));
        if (callback != null) callback.onAdLoaded(wrapper, channel, reqId);
    }
    @Override public void onError(int code, String msg) {
        // For example, an empty list arrives as code -1 with msg "no ad", giving a "failed" event
        // and onAdFailed(-1).
        JSONObject json = AdEventReporter.buildEvent(channel, posId, reqId, "custom_native", "failed");
        JsonUtil.put(json, "code", code);
        JsonUtil.put(json, "msg", msg);
        AdEventReporter.report("ks", json);
        if (callback != null) callback.onAdFailed(code);
    }
}
