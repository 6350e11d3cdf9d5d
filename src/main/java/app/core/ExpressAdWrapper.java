/*
 * Pairs a TT express ad with its interaction listener in final fields, so both travel as one value
 * and neither can be swapped after construction.
 */
package app.core;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * A rendered TT express ad together with its interaction listener, for the screens that show it
 * full screen and close it through that listener.
 */
public class ExpressAdWrapper {
    public final TTNativeExpressAd ad;
    public final TTNativeExpressAd.ExpressAdInteractionListener listener;

    public ExpressAdWrapper(TTNativeExpressAd ad, TTNativeExpressAd.ExpressAdInteractionListener listener) {
        this.ad = ad;
        this.listener = listener;
    }
}
