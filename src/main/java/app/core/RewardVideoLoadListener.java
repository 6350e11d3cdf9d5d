/*
 * Receives the result of one rewarded-video request started by loadRewardVideo. The first ad of a
 * non-empty list gets a KS-side RewardInteractionListener, a "loaded" event and onAdLoaded. No
 * fill or an SDK error becomes a "failed" event with code and msg, then onAdFailed. The public
 * fields are what the interaction listener reads to tag playback events.
 */
package app.core;

import androidx.annotation.Nullable;

import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsRewardVideoAd;

import java.util.List;

import org.json.JSONObject;

public class RewardVideoLoadListener implements IAdRequestManager.RewardVideoAdListener {
    public final String channel;
    public final String posId;
    public final String reqId;
    public final AdCallback callback;
    public RewardVideoLoadListener(KsAdProvider provider, String channel, String posId, String reqId, AdCallback callback) {
        this.channel = channel; this.posId = posId; this.reqId = reqId; this.callback = callback;
    }
    @Override public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        // A null or empty list (no fill) is a failed load.
        if (list == null || list.isEmpty()) { onError(-1, "no ad"); return; }
        // Any ads past the first are dropped.
        KsRewardVideoAd ad = list.get(0);
        // The one-argument constructor taking this listener fills only the KS field. It is
        // attached before the callback gets the ad, so playback started by showRewardVideo is
        // caught.
        ad.setRewardAdInteractionListener(new RewardInteractionListener(this));
        AdEventReporter.report("ks", AdEventReporter.buildEvent(channel, posId, reqId, "rewarded_video", "loaded"));
        if (callback != null) callback.onAdLoaded(ad, channel, reqId);
    }
    @Override public void onError(int code, String msg) {
        // For example, an empty list gives code -1 with msg "no ad" here, and the callback then
        // gets onAdFailed(-1).
        JSONObject json = AdEventReporter.buildEvent(channel, posId, reqId, "rewarded_video", "failed");
        JsonUtil.put(json, "code", code);
        JsonUtil.put(json, "msg", msg);
        AdEventReporter.report("ks", json);
        if (callback != null) callback.onAdFailed(code);
    }
}
