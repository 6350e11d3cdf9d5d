/*
 * Receives the result of one draw ad request. The first ad of a non-empty list gets a
 * DrawAdInteractionListener, a "loaded" event and onAdLoaded. No fill or an SDK error becomes a
 * "failed" event and onAdFailed. Its public fields are read later by the interaction listener, so
 * this one object ties every event of a request to the same ids.
 */
package app.core;

import androidx.annotation.Nullable;

import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsDrawAd;

import java.util.List;

import org.json.JSONObject;

public class DrawAdLoadListener implements IAdRequestManager.DrawAdListener {
    public final String channel;
    public final String posId;
    public final String reqId;
    public final AdCallback callback;

    public DrawAdLoadListener(KsAdProvider provider, String channel, String posId, String reqId, AdCallback callback) {
        this.channel = channel; this.posId = posId; this.reqId = reqId; this.callback = callback;
    }

    @Override public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
        // A null or empty list (no fill) is a failed load.
        if (list == null || list.isEmpty()) { onError(-1, "no ad"); return; }
        KsDrawAd ad = list.get(0);
        // The listener is attached before the callback gets the ad, so shows and clicks from the
        // caller's display are already caught.
        ad.setAdInteractionListener(new DrawAdInteractionListener(this));
        AdEventReporter.report("ks", AdEventReporter.buildEvent(channel, posId, reqId, "nativevertical_video", "loaded"));
        if (callback != null) callback.onAdLoaded(ad, channel, reqId);
    }
    @Override public void onError(int code, String msg) {
        // For example, an empty list arrives here as code -1 with msg "no ad", and the callback
        // then gets onAdFailed(-1).
        JSONObject json = AdEventReporter.buildEvent(channel, posId, reqId, "nativevertical_video", "failed");
        JsonUtil.put(json, "code", code);
        JsonUtil.put(json, "msg", msg);
        AdEventReporter.report("ks", json);
        if (callback != null) callback.onAdFailed(code);
    }
}
