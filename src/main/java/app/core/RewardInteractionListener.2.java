package app.core;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Maps reward playback onto the caller's callback and reports impression, click and complete
 * events.
 */
public class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

    public final RewardLoadListener loadListener;

    public RewardInteractionListener(RewardLoadListener rewardLoadListener) {
        this.loadListener = rewardLoadListener;
    }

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
            adCallback.onAdComplete();
        }
    }

    @Override
    public void onVideoError() {
    }
}
