package app.core;

import android.view.View;

import com.kwad.sdk.export.i.KsNativeAd;

/**
 * Reports clicks and impressions of one native ad, tagged with the ids held by outer.
 */
public class NativeAdInteractionListener implements KsNativeAd.AdInteractionListener {
    public final NativeAdLoadListener outer;
    public NativeAdInteractionListener(NativeAdLoadListener outer) { this.outer = outer; }
    /**
     * The clicked view and ad arguments are not used.
     */
    @Override public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(outer.channel, outer.posId, outer.reqId, "custom_native", "clicked"));
        if (outer.callback != null) outer.callback.onAdClicked();
    }
    @Override public void onAdShow(KsNativeAd ad) {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(outer.channel, outer.posId, outer.reqId, "custom_native", "impression"));
        if (outer.callback != null) outer.callback.onAdShow();
    }
}
