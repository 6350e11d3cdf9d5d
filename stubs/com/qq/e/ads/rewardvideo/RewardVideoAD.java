// Stand-in for the GDT (com.qq.e) ad SDK, not the real library: no network; a load answers on the main thread with a
// plain placeholder ad (standin.AdActivity).
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import standin.AdActivity;

public class RewardVideoAD {
    private final Context context;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAD() {
        AdActivity.post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /**
     * onReward and onVideoComplete never fire here, unlike the SDK after playback.
     */
    public void showAD() {
        AdActivity.open(context, () -> {
            listener.onADShow();
            listener.onADExpose();
        }, listener::onADClick, listener::onADClose);
    }
}
