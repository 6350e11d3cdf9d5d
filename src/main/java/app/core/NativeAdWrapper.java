/*
 * Holds one native ad and its listener. Each constructor fills one ad/listener pair and nulls the
 * other, so NativeAdViewFactory can choose the branch by testing ksAd for null.
 */
package app.core;

import com.kwad.sdk.export.i.KsNativeAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * A self-rendered native ad (KS or GDT) with the listener its events go to. One of the two ads is
 * set.
 */
public class NativeAdWrapper {
    public final KsNativeAd ksAd;
    public final NativeAdInteractionListener ksListener;
    public final NativeUnifiedADData gdtAd;
    public final NativeEventListener gdtListener;

    public NativeAdWrapper(KsNativeAd ad, NativeAdInteractionListener listener) {
        this.ksAd = ad;
        this.ksListener = listener;
        this.gdtAd = null;
        this.gdtListener = null;
    }

    public NativeAdWrapper(NativeUnifiedADData ad, NativeEventListener listener) {
        this.ksAd = null;
        this.ksListener = null;
        this.gdtAd = ad;
        this.gdtListener = listener;
    }
}
