/*
 * Handles the result of one rewarded video request. Errors report a "failed" rewarded_video event
 * with code and message and call onAdFailed. A loaded ad first gets a RewardInteractionListener
 * built from this listener, then a "loaded" event is reported and the ad object goes to the
 * caller. PangleAdapter.showRewardVideo expects this type in AdHolder.ad. The cached callback is
 * ignored, so caching plays no part in when the caller is told.
 */
package app.core;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.json.JSONObject;

public class RewardLoadListener implements TTAdNative.RewardVideoAdListener {

    public final PangleAdapter adapter;
    public final String placementId;
    public final String codeId;
    public final String requestId;
    public final AdCallback callback;

    public RewardLoadListener(PangleAdapter pangleAdapter, String placementId, String codeId, String requestId, AdCallback adCallback) {
        this.adapter = pangleAdapter;
        this.placementId = placementId;
        this.codeId = codeId;
        this.requestId = requestId;
        this.callback = adCallback;
    }

    @Override
    public void onError(int code, String message) {
        JSONObject buildEvent = AdEventReporter.buildEvent(this.placementId, this.codeId, this.requestId, "rewarded_video", "failed");
        JsonUtil.put(buildEvent, "code", code);
        JsonUtil.put(buildEvent, "msg", message);
        AdEventReporter.report("tt", buildEvent);
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            adCallback.onAdFailed(code);
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
        // A null ad ends silently, with no event and no callback.
        if (rewardVideoAd == null) {
            return;
        }
        // The listener is attached before the ad is handed out, so it is in place before the
        // caller can show the ad.
        rewardVideoAd.setRewardAdInteractionListener(new RewardInteractionListener(this));
        AdEventReporter.report("tt", AdEventReporter.buildEvent(this.placementId, this.codeId, this.requestId, "rewarded_video", "loaded"));
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            adCallback.onAdLoaded(rewardVideoAd, this.placementId, this.requestId);
        }
    }

    @Override
    public void onRewardVideoCached() {
    }
}
