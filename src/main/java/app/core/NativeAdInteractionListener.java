/*
 * Turns click and show callbacks for one native ad into "ks" events of type "custom_native", using
 * the ids held by the load listener. Each event is then forwarded to the request's AdCallback when
 * one was given.
 */
package app.core;

import android.view.View;

import com.kwad.sdk.export.i.KsNativeAd;

/**
 * Reports clicks and impressions of one native ad, tagged with the ids held by loadListener.
 */
public class NativeAdInteractionListener implements KsNativeAd.AdInteractionListener {
    /**
     * This is shared with the load listener, so every event carries that request's channel, posId
     * and reqId.
     */
    public final NativeAdLoadListener loadListener;
    public NativeAdInteractionListener(NativeAdLoadListener loadListener) { this.loadListener = loadListener; }
    /**
     * The clicked view and ad arguments are not used; the event is tagged with the request's ids
     * only.
     */
    @Override public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(loadListener.channel, loadListener.posId, loadListener.reqId, "custom_native", "clicked"));
        if (loadListener.callback != null) loadListener.callback.onAdClicked();
    }
    @Override public void onAdShow(KsNativeAd ad) {
        AdEventReporter.report("ks", AdEventReporter.buildEvent(loadListener.channel, loadListener.posId, loadListener.reqId, "custom_native", "impression"));
        if (loadListener.callback != null) loadListener.callback.onAdShow();
    }
}
