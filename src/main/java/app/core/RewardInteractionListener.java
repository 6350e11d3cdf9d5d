/*
 * Relays rewarded-video playback events to the reporter and the request's AdCallback, for two SDK
 * interfaces at once. Events from the KS interface are tagged "ks" and take their ids from
 * ksLoadListener's channel, posId and reqId. Events from the TT interface are tagged "tt" and take
 * placementId, codeId and requestId from loadListener. Both paths map start or show to
 * "impression", end of play to "complete" and clicks to "clicked". Close is forwarded without a
 * report, and reward, skip and error callbacks do nothing.
 */
package app.core;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.export.i.KsRewardVideoAd;

/**
 * Forwards playback events of one rewarded video. The load listener supplies the request's ids so
 * these events match the request's.
 * Serves both SDKs: the KS listener methods read ksLoadListener, the TT ones (after
 * onRewardVerify()) read loadListener; each constructor sets only its own field.
 */
public class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener, TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * This is set only by the KS constructor, and only the KS methods read it.
     */
    public final RewardVideoLoadListener ksLoadListener;
    /**
     * This is set only by the TT constructor, and only the TT methods read it.
     */
    public final RewardLoadListener loadListener;
    public RewardInteractionListener(RewardVideoLoadListener ksLoadListener) { this.ksLoadListener = ksLoadListener; this.loadListener = null; }

    public RewardInteractionListener(RewardLoadListener rewardLoadListener) {
        this.ksLoadListener = null;
        this.loadListener = rewardLoadListener;
    }
    @Override public void onAdClicked() {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(ksLoadListener.channel, ksLoadListener.posId, ksLoadListener.reqId, "rewarded_video", "clicked"));
        if (ksLoadListener.callback != null) ksLoadListener.callback.onAdClicked();
    }
    /**
     * Closing is forwarded as onAdClose and is not reported.
     */
    @Override public void onPageDismiss() {
        if (ksLoadListener.callback != null) ksLoadListener.callback.onAdClose();
    }
    @Override public void onVideoPlayEnd() {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(ksLoadListener.channel, ksLoadListener.posId, ksLoadListener.reqId, "rewarded_video", "complete"));
        if (ksLoadListener.callback != null) ksLoadListener.callback.onVideoComplete();
    }
    @Override public void onVideoPlayError(int code, int extra) {}
    /**
     * Play start is the KS impression, so the callback gets onAdShow here.
     */
    @Override public void onVideoPlayStart() {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(ksLoadListener.channel, ksLoadListener.posId, ksLoadListener.reqId, "rewarded_video", "impression"));
        if (ksLoadListener.callback != null) ksLoadListener.callback.onAdShow();
    }
    /**
     * Reward confirmation is neither reported nor forwarded on the KS path.
     */
    @Override public void onRewardVerify() {}

    @Override
    public void onAdClose() {
        // The TT close path also forwards without reporting an event.
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdClose();
        }
    }

    @Override
    public void onAdShow() {
        // On the TT path the show callback itself is the impression, unlike the KS path's play
        // start.
        AdEventReporter.report("tt", AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "rewarded_video", "impression"));
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        // The click is reported only while the adapter still accepts this requestId, but the
        // callback is told of the click either way.
        if (this.loadListener.adapter.isValid(this.loadListener.requestId)) {
            AdEventReporter.report("tt", AdEventReporter.buildEvent(this.loadListener.placementId, this.loadListener.codeId, this.loadListener.requestId, "rewarded_video", "clicked"));
        }
        AdCallback adCallback = this.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdClicked();
        }
    }

    /**
     * The reward result and its amount and name are dropped.
     */
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onVideoComplete() {
        // Maps end of playback to the "complete" event and then onVideoComplete.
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
