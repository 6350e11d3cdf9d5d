/*
 * Adds an ad-close callback to the SDK's native ad event listener.
 */
package app.core;

import com.qq.e.ads.nativ.NativeADEventListener;

/**
 * GDT native ad events plus the close of the screen that shows the ad.
 */
public interface NativeAdEventCallback extends NativeADEventListener {
    void onAdClose();
}
