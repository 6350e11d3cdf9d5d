// Stand-in for the Kuaishou (KS) ad SDK, not the real library: no network; a load answers on the main thread with a
// plain placeholder ad (standin.AdActivity).
package com.kwad.sdk;

import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsDrawAd;
import com.kwad.sdk.export.i.KsFeedAd;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.export.i.KsNativeAd;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.protocol.model.AdScene;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import standin.AdActivity;

public final class KsAdSDK {
    private static IAdRequestManager manager;

    /**
     * The config is ignored and init always returns true; every load then succeeds with
     * scene.adNum placeholders and onError never fires, unlike the Kuaishou SDK.
     */
    public static boolean init(Context context, SdkConfig config) {
        manager = new IAdRequestManager() {
            @Override
            public void loadFeedAd(AdScene scene, FeedAdListener listener) {
                AdActivity.post(() -> listener.onFeedAdLoad(ads(scene, KsFeedAd::new)));
            }

            @Override
            public void loadDrawAd(AdScene scene, DrawAdListener listener) {
                AdActivity.post(() -> listener.onDrawAdLoad(ads(scene, KsDrawAd::new)));
            }

            @Override
            public void loadRewardVideoAd(AdScene scene, RewardVideoAdListener listener) {
                AdActivity.post(() -> listener.onRewardVideoAdLoad(ads(scene, KsRewardVideoAd::new)));
            }

            @Override
            public void loadNativeAd(AdScene scene, NativeAdListener listener) {
                AdActivity.post(() -> listener.onNativeAdLoad(ads(scene, KsNativeAd::new)));
            }

            @Override
            public void loadFullScreenVideoAd(AdScene scene, FullScreenVideoAdListener listener) {
                AdActivity.post(() -> listener.onFullScreenVideoAdLoad(ads(scene, KsFullScreenVideoAd::new)));
            }
        };
        return true;
    }

    /** Null until init. */
    public static IAdRequestManager getAdManager() {
        return manager;
    }

    private static <T> List<T> ads(AdScene scene, Supplier<T> ad) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < scene.adNum; i++) {
            ads.add(ad.get());
        }
        return ads;
    }
}
