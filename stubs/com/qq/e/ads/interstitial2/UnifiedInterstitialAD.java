// Stand-in for the GDT (com.qq.e) ad SDK, not the real library: no network; a load answers on the main thread with a
// plain placeholder ad (standin.AdActivity).
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;

import standin.AdActivity;

public class UnifiedInterstitialAD {
    private UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    /**
     * The option is dropped here, while the SDK applies it to the ad's video.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void loadFullScreenAD() {
        AdActivity.post(() -> {
            if (listener != null) {
                listener.onADReceive();
                listener.onVideoCached();
            }
        });
    }

    public void showFullScreenAD(Activity activity) {
        final UnifiedInterstitialADListener l = listener;
        AdActivity.open(activity, () -> {
            l.onADOpened();
            l.onADExposure();
        }, l::onADClicked, l::onADClosed);
    }

    public void destroy() {
        listener = null;
    }
}
