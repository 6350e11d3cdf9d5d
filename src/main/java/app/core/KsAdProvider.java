/*
 * Serves ads from KsAdSDK behind the AdProvider interface. Each supported load builds a request
 * id, makes an AdScene from posId and hands a type-specific load listener to the SDK's ad manager.
 * It then reports a "request" event under that id. The listener later reports the result and
 * passes the ad to the AdCallback, and the caller stores the ad in an AdHolder. The render and
 * show methods cast holder.ad back to the SDK type and display it. Unsupported types return false
 * at once.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import cm.tt.cmmediationchina.view.NativeInterstitialAdActivity;
import cm.tt.cmmediationchina.view.TTNativeVerticalVideoActivity;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.KsDrawAd;
import com.kwad.sdk.export.i.KsFeedAd;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.protocol.model.AdScene;
import com.kwad.sdk.video.VideoPlayConfig;

public class KsAdProvider implements AdProvider {

    /**
     * This type is not offered; the method returns false without making a request.
     */
    @Override
    public boolean loadInteractionAd(String channel, String posId, int width, int height, AdCallback callback) {
        return false;
    }

    @Override
    public boolean loadNativeExpressAd(final String channel, final String posId, int width, int height, final AdCallback callback) {
        // The request id is the MD5 of device id plus current time, so two calls on one device in
        // the same millisecond get equal ids.
        final String reqId = Md5Util.md5(DeviceIdUtil.getDeviceId(ServiceManager.getContext()) + System.currentTimeMillis());
        // For example, posId "12345" gives scene 12345, while a null or non-numeric posId gives
        // scene 0.
        AdScene scene = new AdScene(parseLongOrZero(posId));
        // One ad is requested, matching the listener's use of the first list entry only.
        scene.adNum = 1;
        try {
            KsAdSDK.getAdManager().loadFeedAd(scene, new FeedAdLoadListener(this, channel, posId, reqId, callback));
            // The request event is sent only once the load call returns without throwing. True
            // means the request went out, not that an ad arrived; the result comes through the
            // callback.
            AdEventReporter.report("ks", AdEventReporter.buildEvent(channel, posId, reqId, "native", "request"));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean loadVerticalVideo(final String channel, final String posId, final AdCallback callback) {
        // Same id scheme as loadNativeExpressAd. The draw result is also cut to its first ad by
        // the listener.
        final String reqId = Md5Util.md5(DeviceIdUtil.getDeviceId(ServiceManager.getContext()) + System.currentTimeMillis());
        try {
            // An AdScene built from posId, with the SDK's default ad count.
            AdScene scene = new AdScene(parseLongOrZero(posId));
            KsAdSDK.getAdManager().loadDrawAd(scene, new DrawAdLoadListener(this, channel, posId, reqId, callback));
            // This is the same "request" event as the other loads, typed "nativevertical_video".
            AdEventReporter.report("ks", AdEventReporter.buildEvent(channel, posId, reqId, "nativevertical_video", "request"));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean loadRewardVideo(final String channel, final String posId, final AdCallback callback) {
        // The ids are built the same way as in the other loads.
        final String reqId = Md5Util.md5(DeviceIdUtil.getDeviceId(ServiceManager.getContext()) + System.currentTimeMillis());
        try {
            AdScene scene = new AdScene(parseLongOrZero(posId));
            KsAdSDK.getAdManager().loadRewardVideoAd(scene, new RewardVideoLoadListener(this, channel, posId, reqId, callback));
            // When the load call throws, false is returned without a "request" event or a printed
            // trace.
            AdEventReporter.report("ks", AdEventReporter.buildEvent(channel, posId, reqId, "rewarded_video", "request"));
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Returns the decimal value of id, or 0 when parsing throws, as for null, empty or non-numeric
     * input.
     */
    public long parseLongOrZero(String id) {
        try {
            return Long.parseLong(id);
        } catch (Exception ignore) {
            return 0L;
        }
    }

    /**
     * Banners are not offered; the method returns false.
     */
    @Override
    public boolean renderBannerView(AdHolder adHolder, ViewGroup container) {
        return false;
    }

    @Override
    public boolean renderNativeExpress(AdHolder adHolder, ViewGroup container) {
        // The ad must be a feed ad carrying a config; anything else leaves the container alone and
        // returns false.
        if (adHolder == null || adHolder.ad == null || adHolder.config == null || !(adHolder.ad instanceof KsFeedAd)) {
            return false;
        }
        final boolean oneShot = adHolder.config.isOneShot();
        // One-shot ads report their show here, at render time, before the view is attached.
        if (oneShot) {
            AdEventReporter.reportShown(adHolder);
        }
        // The feed view is built with the container's context and given a white background when
        // present. A null view is still passed on to renderView.
        View view = ((KsFeedAd) adHolder.ad).getFeedView(container.getContext());
        if (view != null) {
            view.setBackgroundColor(Color.WHITE);
        }
        return AdEventReporter.renderView(view, container, oneShot);
    }

    @Override
    public boolean renderVerticalView(AdHolder adHolder, ViewGroup container) {
        // Expects holder.ad to be a KsDrawAd and holder.config to be non-null.
        if (adHolder == null || adHolder.ad == null) {
            return false;
        }
        Context ctx = ServiceManager.getContext();
        // The draw view is built with the context from ServiceManager rather than the container's.
        View view = ((KsDrawAd) adHolder.ad).getDrawView(ctx);
        return AdEventReporter.renderView(view, container, adHolder.config.isOneShot());
    }

    @Override
    public boolean showRewardVideo(AdHolder adHolder, Activity activity) {
        if (adHolder == null || adHolder.ad == null) {
            return false;
        }
        // Rewarded videos are shown in portrait, since landscape is turned off.
        VideoPlayConfig config = new VideoPlayConfig.Builder().showLandscape(false).build();
        // A wrong ad type or an SDK failure during show is caught and reported as false.
        try {
            ((KsRewardVideoAd) adHolder.ad).showRewardVideoAd(activity, config);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean showVerticalVideo(AdHolder adHolder, Activity activity) {
        if (adHolder == null || adHolder.ad == null) {
            return false;
        }
        // The activity reads the holder from this static field, so the field is set before start.
        // When no activity is given, ServiceManager's context starts it.
        TTNativeVerticalVideoActivity.adHolder = adHolder;
        TTNativeVerticalVideoActivity.start(activity == null ? ServiceManager.getContext() : activity);
        // One-shot holders are given up to AdEventManager after the start call.
        if (adHolder.config.isOneShot()) {
            ServiceManager.getRegistry().get(AdEventManager.class).remove(adHolder);
        }
        return true;
    }

    @Override
    public boolean destroyAd(AdHolder adHolder) {
        // Ads from this provider have nothing to free, so false is returned.
        return false;
    }

    @Override
    public boolean loadSplash(Activity activity, ViewGroup container, String channel, String posId, AdCallback callback) {
        // Splash ads are not offered; the method returns false.
        return false;
    }

    @Override
    public boolean renderNativeView(AdHolder adHolder, ViewGroup container) {
        return false;
    }

    @Override
    public boolean loadBannerAd(String channel, String posId, int slideInterval, String size, int width, int height, AdCallback callback) {
        return false;
    }

    @Override
    public boolean loadCustomSplash(String channel, String posId, AdCallback callback) {
        return false;
    }

    @Override
    public boolean renderExpressView(AdHolder adHolder, ViewGroup container) {
        return false;
    }

    @Override
    public boolean requestNativeAd(final String channel, final String posId, final AdCallback callback) {
        final String reqId = Md5Util.md5(DeviceIdUtil.getDeviceId(ServiceManager.getContext()) + System.currentTimeMillis());
        // The setup matches loadNativeExpressAd, but the native load path ends with the ad wrapped
        // in NativeAdWrapper.
        AdScene scene = new AdScene(parseLongOrZero(posId));
        scene.adNum = 1;
        try {
            // NativeAdLoadListener hands the callback a NativeAdWrapper rather than the raw
            // KsNativeAd.
            KsAdSDK.getAdManager().loadNativeAd(scene, new NativeAdLoadListener(this, channel, posId, reqId, callback));
            AdEventReporter.report("ks", AdEventReporter.buildEvent(channel, posId, reqId, "custom_native", "request"));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean renderNativeFeedView(AdHolder adHolder, ViewGroup container) {
        // Native ads reach here as NativeAdWrapper, the type NativeAdLoadListener hands to
        // onAdLoaded.
        if (adHolder == null || adHolder.ad == null || adHolder.config == null || !(adHolder.ad instanceof NativeAdWrapper)) {
            return false;
        }
        final boolean oneShot = adHolder.config.isOneShot();
        if (oneShot) {
            AdEventReporter.reportShown(adHolder);
        }
        // The view comes from NativeAdViewFactory, and renderView puts it into the container.
        View nativeFeedView = NativeAdViewFactory.create((NativeAdWrapper) adHolder.ad);
        return AdEventReporter.renderView(nativeFeedView, container, oneShot);
    }

    @Override
    public boolean showNativeInterstitial(AdHolder adHolder, Activity activity) {
        if (adHolder == null || adHolder.ad == null) {
            return false;
        }
        // The interstitial activity is started with ServiceManager's context, and the result of
        // start is returned.
        Context context = ServiceManager.getContext();
        return NativeInterstitialAdActivity.start(context, adHolder);
    }

    @Override
    public boolean loadFullScreenVideo(final String channel, final String posId, final AdCallback callback) {
        final String reqId = Md5Util.md5(DeviceIdUtil.getDeviceId(ServiceManager.getContext()) + System.currentTimeMillis());
        try {
            // Like the other loads, this reports "request" only after the SDK call returns.
            AdScene scene = new AdScene(parseLongOrZero(posId));
            KsAdSDK.getAdManager().loadFullScreenVideoAd(scene, new FullScreenVideoLoadListener(this, channel, posId, reqId, callback));
            AdEventReporter.report("ks", AdEventReporter.buildEvent(channel, posId, reqId, "fullscreen_video", "request"));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean showFullScreenVideo(AdHolder adHolder, Activity activity) {
        try {
            // A null holder or ad falls through to false without touching the SDK.
            if (adHolder != null && adHolder.ad != null) {
                ((KsFullScreenVideoAd) adHolder.ad).showFullScreenVideoAd(activity, null);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
