package app.core;

import com.kwad.sdk.export.i.KsRewardVideoAd;

/**
 * Forwards playback events of one rewarded video. Outer supplies channel, posId and reqId so these
 * events match the request's.
 */
public class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
    public final RewardVideoLoadListener outer;
    public RewardInteractionListener(RewardVideoLoadListener outer) { this.outer = outer; }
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
}
