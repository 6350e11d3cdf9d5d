package app.core;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.export.i.KsRewardVideoAd;

/**
 * Forwards playback events of one rewarded video. Outer supplies channel, posId and reqId so these
 * events match the request's.
 * Serves both SDKs: the KS listener methods read outer, the TT ones (after onRewardVerify()) read
 * loadListener; each constructor sets only its own field.
 */
public class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener, TTRewardVideoAd.RewardAdInteractionListener {
    public final RewardVideoLoadListener outer;
    public final RewardLoadListener loadListener;
    public RewardInteractionListener(RewardVideoLoadListener outer) { this.outer = outer; this.loadListener = null; }

    public RewardInteractionListener(RewardLoadListener rewardLoadListener) {
        this.outer = null;
        this.loadListener = rewardLoadListener;
    }
    @Override public void onAdClicked() {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(outer.channel, outer.posId, outer.reqId, "rewarded_video", "clicked"));
        if (outer.callback != null) outer.callback.onAdClicked();
    }
    @Override public void onPageDismiss() {
        if (outer.callback != null) outer.callback.onAdClose();
    }
    @Override public void onVideoPlayEnd() {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(outer.channel, outer.posId, outer.reqId, "rewarded_video", "complete"));
        if (outer.callback != null) outer.callback.onVideoComplete();
    }
    /**
     * Playback errors are neither reported nor forwarded.
     */
    @Override public void onVideoPlayError(int code, int extra) {}
    @Override public void onVideoPlayStart() {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(outer.channel, outer.posId, outer.reqId, "rewarded_video", "impression"));
        if (outer.callback != null) outer.callback.onAdShow();
    }
    /**
     * Reward verification is neither reported nor forwarded; completion is signalled only from
     * onVideoPlayEnd.
     */
    @Override public void onRewardVerify() {}

    @Override
    public void onAdClose() {
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdClose();
        }
    }

    @Override
    public void onAdShow() {
        AdEventReporter.report("tt", AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "rewarded_video", "impression"));
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        if (PangleAdapter.isRequestValid(this.loadListener.adapter, this.loadListener.requestId)) {
            AdEventReporter.report("tt", AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "rewarded_video", "clicked"));
        }
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdClicked();
        }
    }

    /**
     * Reward verification is not forwarded. onVideoComplete is the only completion signal the
     * caller gets.
     */
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
    }

    /**
     * Skips and video errors produce neither an event nor a callback. Only onAdClose follows them.
     */
    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onVideoComplete() {
        AdEventReporter.report("tt", AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "rewarded_video", "complete"));
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onVideoComplete();
        }
    }

    @Override
    public void onVideoError() {
    }
}
