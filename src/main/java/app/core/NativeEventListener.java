package app.core;

import com.qq.e.comm.util.AdError;

/**
 * Handles events of one native ad and reports them with the placementId, posId and requestId held
 * by the NativeUnifiedListener of its load.
 */
public class NativeEventListener implements NativeAdEventCallback {
    public final NativeUnifiedListener listener;

    public NativeEventListener(NativeUnifiedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onADExposed() {
        AdEventReporter.report("gdt", AdEventReporter.buildEvent(listener.placementId, listener.posId, listener.requestId, "interstitial", "impression"));
        AdCallback cb = listener.callback;
        if (cb != null) {
            cb.onAdShow();
        }
    }

    @Override
    public void onADClicked() {
        // The report is gated by verifyClick, but the callback is always told.
        if (listener.provider.verifyClick(listener.requestId)) {
            AdEventReporter.report("gdt", AdEventReporter.buildEvent(listener.placementId, listener.posId, listener.requestId, "interstitial", "clicked"));
        }
        AdCallback cb = listener.callback;
        if (cb != null) {
            cb.onAdClicked();
        }
    }

    /**
     * Close and error events reach neither the reports nor the callback for this format.
     */
    @Override
    public void onAdClose() {
    }

    @Override
    public void onADStatusChanged() {
    }

    @Override
    public void onADError(AdError error) {
    }
}
