// Stand-in for the Pangle (TT) ad SDK, not the real library: no network; a load answers on the main thread with a
// plain placeholder ad (standin.AdActivity).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.AdActivity;

public class TTAdManager {

    public TTAdNative createAdNative(final Context context) {
        return new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
                // timeoutMs is ignored and onTimeout never fires in this stub, unlike Pangle,
                // which reports a timeout when the splash misses it.
                AdActivity.post(() -> listener.onSplashAdLoad(new TTSplashAd(context)));
            }

            @Override
            public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
                AdActivity.post(() -> {
                    listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                    listener.onRewardVideoCached();
                });
            }

            @Override
            public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
                AdActivity.post(() -> {
                    listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                    listener.onFullScreenVideoCached();
                });
            }

            @Override
            public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
                loadExpress(slot, listener);
            }

            @Override
            public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
                loadExpress(slot, listener);
            }

            @Override
            public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
                loadExpress(slot, listener);
            }

            @Override
            public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
                loadExpress(slot, listener);
            }

            // Every load here succeeds with slot.adCount placeholder ads; unlike Pangle, onError
            // is never called.
            private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
                AdActivity.post(() -> {
                    List<TTNativeExpressAd> ads = new ArrayList<>();
                    for (int i = 0; i < slot.adCount; i++) {
                        ads.add(new TTNativeExpressAd(context));
                    }
                    listener.onNativeExpressAdLoad(ads);
                });
            }
        };
    }
}
