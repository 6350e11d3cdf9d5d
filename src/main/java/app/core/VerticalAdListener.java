/*
 * Adds an onClose callback to the SDK's express ad interaction listener.
 */
package app.core;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Express listener of a vertical video ad; onClose comes from the screen that shows it.
 */
public interface VerticalAdListener extends TTNativeExpressAd.ExpressAdInteractionListener {
    void onClose();
}
