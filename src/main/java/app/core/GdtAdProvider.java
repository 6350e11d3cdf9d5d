/*
 * Puts the com.qq.e ad SDK behind AdProvider for rewarded video, full-screen interstitial, native
 * unified interstitial, native express and splash ads, and shows, renders or destroys the SDK
 * objects those loads return. Every load follows the same path. An empty posId is turned away, and
 * a requestId is derived from the device id and the current time. The SDK object is then built
 * with appId, posId and a listener that closes over placementId, posId, requestId and callback,
 * and the request is started. Later SDK events reach the caller through that listener, each tagged
 * with the load's requestId. Show methods cast holder.ad to the SDK type the matching load
 * delivered, and a one-shot config removes the holder from AdEventManager once it is shown.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cm.tt.cmmediationchina.view.NativeInterstitialAdActivity;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * AdProvider over the com.qq.e SDK. Each load method builds a requestId, starts the SDK request and
 * reports "request" only if starting did not throw. SDK callbacks become "gdt" reports plus
 * AdCallback calls. Formats this provider does not serve return false.
 */
public class GdtAdProvider implements AdProvider {
    /**
     * Application id read from GdtConfig by initAppId in the constructor. Every SDK object built
     * by the load methods is given this value, so it is in place before any load runs.
     */
    public String appId;

    public GdtAdProvider() {
        initAppId();
    }

    @Override
    public boolean renderBannerView(AdHolder holder, ViewGroup container) {
        // All four checks must pass. A holder whose ad is not a View returns false without
        // reporting or rendering anything.
        if (holder != null && holder.ad != null && holder.config != null && holder.ad instanceof View) {
            View view = (View) holder.ad;
            view.setTag("gdt_banner");
            // The show is reported before attaching, and renderView is told whether that report
            // happened.
            boolean showed = holder.config.isOneShot();
            if (showed) {
                AdEventReporter.reportShown(holder);
            }
            // renderView is told whether the show was already reported, and its result is
            // returned.
            return AdEventReporter.renderView(view, container, showed);
        }
        return false;
    }

    @Override
    public boolean renderNativeExpress(AdHolder holder, ViewGroup container) {
        if (holder != null && holder.ad != null && holder.config != null) {
            try {
                // Any ad that is not a NativeExpressADView makes this cast throw
                // ClassCastException, which the catch below turns into false.
                NativeExpressADView componentAd = (NativeExpressADView) holder.ad;
                // Replaces the gdt tag that loadNativeExpressAd put on the view when it was
                // loaded.
                componentAd.setTag("gdt_native");
                boolean showed = holder.config.isOneShot();
                if (showed) {
                    AdEventReporter.reportShown(holder);
                }
                boolean rendered = AdEventReporter.renderView(componentAd, container, showed);
                // render runs after renderView, and its own outcome does not change the returned
                // value, which comes from renderView alone.
                componentAd.render();
                return rendered;
            } catch (Exception e) {
                // Every exception here is swallowed and returned as false, including one thrown by
                // render after renderView succeeded. A show report already sent is not undone.
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean renderNativeView(AdHolder holder, ViewGroup container) {
        return false;
    }

    @Override
    public boolean renderExpressView(AdHolder holder, ViewGroup container) {
        return false;
    }

    @Override
    public boolean showFullScreenVideo(AdHolder holder, Activity activity) {
        // Only holder and holder.ad are checked before the cast. A non-interstitial ad throws
        // inside the try and yields false.
        if (holder != null && holder.ad != null) {
            try {
                ((UnifiedInterstitialAD) holder.ad).showFullScreenAD(activity);
                // Removal comes after showFullScreenAD returns, so a show that throws leaves the
                // holder registered with AdEventManager.
                if (holder.config.isOneShot()) {
                    ServiceManager.getRegistry().get(AdEventManager.class).remove(holder);
                }
                return true;
            } catch (Exception e) {
                // Failures are printed and turned into false rather than thrown to the caller.
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean showNativeInterstitial(AdHolder holder, Activity activity) {
        if (holder != null && holder.ad != null) {
            // Unlike the other show methods, the holder is removed before the activity starts, so
            // it is dropped even when start returns false.
            if (holder.config.isOneShot()) {
                ServiceManager.getRegistry().get(AdEventManager.class).remove(holder);
            }
            // The interstitial activity is launched from ServiceManager's context and receives the
            // holder, and its boolean result is passed straight back.
            return NativeInterstitialAdActivity.start(ServiceManager.getContext(), holder);
        }
        return false;
    }

    @Override
    public boolean showRewardVideo(AdHolder holder, Activity activity) {
        if (holder != null && holder.ad != null) {
            try {
                ((RewardVideoAD) holder.ad).showAD();
                // As with full-screen video, the holder is removed only after showAD returns
                // without throwing.
                if (holder.config.isOneShot()) {
                    ServiceManager.getRegistry().get(AdEventManager.class).remove(holder);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean showVerticalVideo(AdHolder holder, Activity activity) {
        return false;
    }

    @Override
    public boolean loadBannerAd(String placementId, String posId, int slideInterval, String size, int w, int h, AdCallback callback) {
        return false;
    }

    @Override
    public boolean loadVerticalVideo(String placementId, String posId, AdCallback callback) {
        return false;
    }

    @Override
    public boolean loadCustomSplash(String placementId, String posId, AdCallback callback) {
        return false;
    }

    @Override
    public boolean requestNativeAd(String placementId, String posId, AdCallback callback) {
        return false;
    }

    @Override
    public boolean renderNativeFeedView(AdHolder holder, ViewGroup container) {
        return false;
    }

    @Override
    public boolean renderVerticalView(AdHolder holder, ViewGroup container) {
        return false;
    }

    @Override
    public boolean destroyAd(AdHolder holder) {
        if (holder != null && holder.ad != null) {
            // Only banner, native express and interstitial objects are destroyed. Any other ad
            // object, a reward video included, makes the method return false.
            if (holder.ad instanceof UnifiedBannerView) {
                ((UnifiedBannerView) holder.ad).destroy();
            } else if (holder.ad instanceof NativeExpressADView) {
                ((NativeExpressADView) holder.ad).destroy();
            } else {
                // Reached only when the ad is neither a banner nor a native express view.
                if (!(holder.ad instanceof UnifiedInterstitialAD)) {
                    return false;
                }
                ((UnifiedInterstitialAD) holder.ad).destroy();
            }
            // True means a destroy call was made on one of the three handled types.
            return true;
        }
        return false;
    }

    @Override
    public boolean loadRewardVideo(String placementId, String posId, AdCallback callback) {
        // A null or empty posId is rejected before any SDK object is created.
        if (TextUtils.isEmpty(posId)) {
            return false;
        }
        // The requestId is the MD5 of the device id followed by the current time in milliseconds.
        // For example, device id abc at 5000 ms hashes the string abc5000. Two loads on one device
        // in the same millisecond get the same id.
        String requestId = Md5Util.md5(DeviceIdUtil.getDeviceId(ServiceManager.getContext()) + System.currentTimeMillis());
        // Held in an array so the listener can hand back the ad it belongs to.
        RewardVideoAD[] rewardAd = new RewardVideoAD[1];
        // The listener reads rewardAd[0] when an event fires. loadAD is only called after this
        // assignment, so onAdLoaded receives the filled slot.
        rewardAd[0] = new RewardVideoAD(ServiceManager.getContext(), appId, posId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // The loaded report is sent before the callback is told, so reporting happens even
                // when callback is null.
                AdEventReporter.report("gdt", AdEventReporter.buildEvent(placementId, posId, requestId, "rewarded_video", "loaded"));
                AdCallback cb = callback;
                if (cb != null) {
                    cb.onAdLoaded(rewardAd[0], placementId, requestId);
                }
            }

            // Caching, show and reward events are ignored; neither a report nor a callback follows
            // them.
            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
                // Exposure, not onADShow, counts as the impression and is what triggers onAdShow.
                AdEventReporter.report("gdt", AdEventReporter.buildEvent(placementId, posId, requestId, "rewarded_video", "impression"));
                AdCallback cb = callback;
                if (cb != null) {
                    cb.onAdShow();
                }
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onADClick() {
                // Only the report is gated by verifyClick; the callback hears of every click.
                if (verifyClick(requestId)) {
                    AdEventReporter.report("gdt", AdEventReporter.buildEvent(placementId, posId, requestId, "rewarded_video", "clicked"));
                }
                AdCallback cb = callback;
                if (cb != null) {
                    cb.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                AdEventReporter.report("gdt", AdEventReporter.buildEvent(placementId, posId, requestId, "rewarded_video", "complete"));
                AdCallback cb = callback;
                if (cb != null) {
                    cb.onVideoComplete();
                }
            }

            @Override
            public void onADClose() {
                // Close reaches the callback but, unlike the other events, sends no report.
                AdCallback cb = callback;
                if (cb != null) {
                    cb.onAdClose();
                }
            }

            @Override
            public void onError(AdError error) {
                JSONObject params = AdEventReporter.buildEvent(placementId, posId, requestId, "rewarded_video", "failed");
                // Code and message are added to the failed event, and only the code goes to the
                // callback.
                JsonUtil.put(params, "code", error.getErrorCode());
                JsonUtil.put(params, "msg", error.getErrorMsg());
                AdEventReporter.report("gdt", params);
                AdCallback cb = callback;
                if (cb != null) {
                    cb.onAdFailed(error.getErrorCode());
                }
            }
        });
        try {
            rewardAd[0].loadAD();
            AdEventReporter.report("gdt", AdEventReporter.buildEvent(placementId, posId, requestId, "rewarded_video", "request"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean loadFullScreenVideo(String placementId, String posId, AdCallback callback) {
        // Same posId rule as loadRewardVideo.
        if (TextUtils.isEmpty(posId)) {
            return false;
        }
        String requestId = Md5Util.md5(DeviceIdUtil.getDeviceId(ServiceManager.getContext()) + System.currentTimeMillis());
        // Held in an array so the listener can hand back the ad it belongs to.
        UnifiedInterstitialAD[] fullAd = new UnifiedInterstitialAD[1];
        // Unlike the other formats, this ad is built on ServiceManager.currentActivity rather than
        // the application context.
        fullAd[0] = new UnifiedInterstitialAD(ServiceManager.currentActivity, appId, posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Receiving the ad counts as loaded, and fullAd[0] is the object handed to
                // onAdLoaded.
                AdEventReporter.report("gdt", AdEventReporter.buildEvent(placementId, posId, requestId, "fullscreen_video", "loaded"));
                AdCallback cb = callback;
                if (cb != null) {
                    cb.onAdLoaded(fullAd[0], placementId, requestId);
                }
            }

            // Caching, open and leave-application events are ignored.
            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError error) {
                JSONObject params = AdEventReporter.buildEvent(placementId, posId, requestId, "fullscreen_video", "failed");
                JsonUtil.put(params, "code", error.getErrorCode());
                JsonUtil.put(params, "msg", error.getErrorMsg());
                AdEventReporter.report("gdt", params);
                AdCallback cb = callback;
                if (cb != null) {
                    cb.onAdFailed(error.getErrorCode());
                }
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                // Exposure is the impression here too, and it triggers onAdShow.
                AdEventReporter.report("gdt", AdEventReporter.buildEvent(placementId, posId, requestId, "fullscreen_video", "impression"));
                AdCallback cb = callback;
                if (cb != null) {
                    cb.onAdShow();
                }
            }

            @Override
            public void onADClicked() {
                // Full-screen clicks are reported without the verifyClick check the other
                // formats apply.
                AdEventReporter.report("gdt", AdEventReporter.buildEvent(placementId, posId, requestId, "fullscreen_video", "clicked"));
                AdCallback cb = callback;
                if (cb != null) {
                    cb.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                // Closing is passed to the callback without a report.
                AdCallback cb = callback;
                if (cb != null) {
                    cb.onAdClose();
                }
            }
        });
        try {
            // The muted option is built and set before loadFullScreenAD inside the same try, so a
            // failure in either step returns false.
            VideoOption option = new VideoOption.Builder().setAutoPlayMuted(true).build();
            fullAd[0].setVideoOption(option);
            fullAd[0].loadFullScreenAD();
            AdEventReporter.report("gdt", AdEventReporter.buildEvent(placementId, posId, requestId, "fullscreen_video", "request"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean loadInteractionAd(String placementId, String posId, int w, int h, AdCallback callback) {
        if (TextUtils.isEmpty(posId)) {
            return false;
        }
        // requestId is formed the same way as in loadRewardVideo.
        String requestId = Md5Util.md5(DeviceIdUtil.getDeviceId(ServiceManager.getContext()) + System.currentTimeMillis());
        // The listener is a separate object that carries placementId, posId and requestId, so its
        // events report against this load.
        NativeUnifiedAD nativeAd = new NativeUnifiedAD(ServiceManager.getContext(), appId, posId, new NativeUnifiedListener(this, placementId, posId, requestId, callback));
        try {
            // Both policy setters run before loadData inside the try, so any exception they throw
            // also returns false without a request report.
            nativeAd.setVideoPlayPolicy(1);
            nativeAd.setVideoADContainerRender(1);
            nativeAd.loadData(1);
            // This format reports under the type interstitial, the same type NativeUnifiedListener
            // and NativeEventListener use for its later events.
            AdEventReporter.report("gdt", AdEventReporter.buildEvent(placementId, posId, requestId, "interstitial", "request"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean loadNativeExpressAd(String placementId, String posId, int w, int h, AdCallback callback) {
        if (TextUtils.isEmpty(posId)) {
            return false;
        }
        String requestId = Md5Util.md5(DeviceIdUtil.getDeviceId(ServiceManager.getContext()) + System.currentTimeMillis());
        // The anonymous listener holds placementId, posId, requestId and callback. Events arrive
        // per view, yet every view shares this load's requestId.
        NativeExpressAD nativeAd = new NativeExpressAD(ServiceManager.getContext(), new ADSize(-1, -2), appId, posId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> views) {
                // Each returned view gets its own "loaded" report and onAdLoaded call, but all
                // share one requestId. An empty list reports nothing and never calls back.
                for (NativeExpressADView view : views) {
                    AdEventReporter.report("gdt", AdEventReporter.buildEvent(placementId, posId, requestId, "native", "loaded"));
                    // Each loaded view is tagged gdt, and renderNativeExpress later retags it
                    // gdt_native.
                    view.setTag("gdt");
                    AdCallback cb = callback;
                    if (cb != null) {
                        cb.onAdLoaded(view, placementId, requestId);
                    }
                }
            }

            // Render results are ignored, so a failed render sends no report and no callback.
            @Override
            public void onRenderFail(NativeExpressADView view) {
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                // The impression is reported per exposed view, all under the same requestId.
                AdEventReporter.report("gdt", AdEventReporter.buildEvent(placementId, posId, requestId, "native", "impression"));
                AdCallback cb = callback;
                if (cb != null) {
                    cb.onAdShow();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                // Only the report depends on verifyClick; onAdClicked is called for every click.
                if (verifyClick(requestId)) {
                    AdEventReporter.report("gdt", AdEventReporter.buildEvent(placementId, posId, requestId, "native", "clicked"));
                }
                AdCallback cb = callback;
                if (cb != null) {
                    cb.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                // Close goes to the callback without a report.
                AdCallback cb = callback;
                if (cb != null) {
                    cb.onAdClose();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
            }

            @Override
            public void onNoAD(AdError error) {
                // A failed load sends the error code and message in the report and the code alone
                // to the callback.
                JSONObject params = AdEventReporter.buildEvent(placementId, posId, requestId, "native", "failed");
                JsonUtil.put(params, "code", error.getErrorCode());
                JsonUtil.put(params, "msg", error.getErrorMsg());
                AdEventReporter.report("gdt", params);
                AdCallback cb = callback;
                if (cb != null) {
                    cb.onAdFailed(error.getErrorCode());
                }
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView view) {
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView view) {
            }
        });
        try {
            // Video options and play policy are set before loadAD within the try, so an exception
            // from any of them returns false.
            nativeAd.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());
            nativeAd.setVideoPlayPolicy(1);
            nativeAd.loadAD(1);
            AdEventReporter.report("gdt", AdEventReporter.buildEvent(placementId, posId, requestId, "native", "request"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final void initAppId() {
        // GdtConfig is read with ServiceManager's context. initAppId is final, so subclasses
        // cannot change what the constructor runs.
        appId = GdtConfig.getAppId(ServiceManager.getContext());
    }

    @Override
    public boolean loadSplash(Activity activity, ViewGroup container, String placementId, String posId, AdCallback callback) {
        // A null activity or empty posId returns false without touching the SDK.
        if (activity != null && !TextUtils.isEmpty(posId)) {
            // requestId is built only after the activity and posId checks pass.
            String requestId = Md5Util.md5(DeviceIdUtil.getDeviceId(ServiceManager.getContext()) + System.currentTimeMillis());
            // The splash is bound to the caller's activity, and fetchAndShowIn both loads it and
            // shows it in container, so splash has no separate show method here.
            SplashAD splashAd = new SplashAD(activity, appId, posId, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    // Dismissal is the close signal for splash and goes to the callback
                    // unreported.
                    AdCallback cb = callback;
                    if (cb != null) {
                        cb.onAdClose();
                    }
                }

                @Override
                public void onNoAD(AdError error) {
                    JSONObject params = AdEventReporter.buildEvent(placementId, posId, requestId, "splash", "failed");
                    JsonUtil.put(params, "code", error.getErrorCode());
                    JsonUtil.put(params, "msg", error.getErrorMsg());
                    AdEventReporter.report("gdt", params);
                    AdCallback cb = callback;
                    if (cb != null) {
                        cb.onAdFailed(error.getErrorCode());
                    }
                }

                @Override
                public void onADExposure() {
                    // The impression is reported but the callback is not told; onAdShow comes from
                    // onADPresent instead.
                    AdEventReporter.report("gdt", AdEventReporter.buildEvent(placementId, posId, requestId, "splash", "impression"));
                }

                @Override
                public void onADPresent() {
                    // For splash, loaded is reported at presentation, when onAdShow is also
                    // called; the SDK's own onADLoaded is left empty.
                    AdEventReporter.report("gdt", AdEventReporter.buildEvent(placementId, posId, requestId, "splash", "loaded"));
                    AdCallback cb = callback;
                    if (cb != null) {
                        cb.onAdShow();
                    }
                }

                @Override
                public void onADClicked() {
                    if (verifyClick(requestId)) {
                        AdEventReporter.report("gdt", AdEventReporter.buildEvent(placementId, posId, requestId, "splash", "clicked"));
                    }
                    AdCallback cb = callback;
                    if (cb != null) {
                        cb.onAdClicked();
                    }
                }

                // Tick and load timing events are ignored.
                @Override
                public void onADTick(long tickMs) {
                }

                @Override
                public void onADLoaded(long tickMs) {
                }
            });
            try {
                splashAd.fetchAndShowIn(container);
                AdEventReporter.report("gdt", AdEventReporter.buildEvent(placementId, posId, requestId, "splash", "request"));
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * verifyClick returns true for every requestId, so every gated click is reported.
     */
    public final boolean verifyClick(String requestId) {
        return true;
    }
}
