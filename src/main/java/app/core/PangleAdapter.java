/*
 * Implements AdProvider on top of the ad SDK: load methods start requests, show and render methods
 * put loaded ads on screen, and destroyAd releases them. Each load method checks the code id,
 * derives a request id, builds an AdSlot, and gives the SDK a load listener for that format. It
 * also reports a "request" event under the source name "tt". It returns whether the request was
 * started; the result arrives later through the listener and the caller's AdCallback. Show and
 * render methods take an AdHolder whose ad field must hold the type the matching listener handed
 * out. For one-shot holders, some methods report a shown event and some remove the holder from
 * AdEventManager, as each method shows.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cm.tt.cmmediationchina.view.NativeInterstitialAdActivity;
import cm.tt.cmmediationchina.view.TTNativeVerticalVideoActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.json.JSONObject;

public class PangleAdapter implements AdProvider {

    /**
     * init has an empty body, so construction has no side effects.
     */
    public PangleAdapter() {
        init();
    }

    public final void init() {
    }

    /**
     * Listeners call this to decide whether to report a click event. The caller's own click
     * callback fires either way.
     * Every request id counts as valid, so click events are always reported.
     */
    public final boolean isValid(String requestId) {
        return true;
    }

    @Override
    public boolean loadCustomSplash(String placementId, String codeId, AdCallback adCallback) {
        TTAdNative adNative;
        // An empty or null code id is refused before any SDK work; the caller gets false and no
        // event is sent.
        if (TextUtils.isEmpty(codeId)) {
            return false;
        }
        try {
            // The request id is the MD5 of the device id joined with the current time in
            // milliseconds. Two requests from one device therefore differ unless made in the same
            // millisecond, and every event for this request carries this id.
            String requestId = Md5Util.md5(DeviceIdUtil.getDeviceId(ServiceManager.getContext()) + System.currentTimeMillis());
            Context context = ServiceManager.getContext();
            adNative = SdkManager.getInstance().createAdNative(context);
            // The image size asks for the full screen in pixels.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context)).build();
            // The third argument is the load timeout in milliseconds; when it passes, the result
            // arrives at CustomSplashLoadListener.onTimeout.
            adNative.loadSplashAd(adSlot, new CustomSplashLoadListener(this, placementId, codeId, requestId, adCallback), 3000);
            // The "request" event is sent only after the load call returns, so a load call that
            // throws reports nothing and the method returns false.
            AdEventReporter.report("tt", AdEventReporter.buildEvent(placementId, codeId, requestId, "custom_splash", "request"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean loadSplash(Activity activity, ViewGroup viewGroup, String placementId, String codeId, AdCallback adCallback) {
        // A container is required as well, because SplashLoadListener places the splash view into
        // it itself.
        if (!TextUtils.isEmpty(codeId) && viewGroup != null) {
            try {
                Context context = ServiceManager.getContext();
                String requestId = Md5Util.md5(DeviceIdUtil.getDeviceId(ServiceManager.getContext()) + System.currentTimeMillis());
                SdkManager.getInstance().createAdNative(context).loadSplashAd(new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context)).build(), new SplashLoadListener(this, placementId, codeId, requestId, adCallback, viewGroup), 3000);
                AdEventReporter.report("tt", AdEventReporter.buildEvent(placementId, codeId, requestId, "splash", "request"));
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean loadRewardVideo(String placementId, String codeId, AdCallback adCallback) {
        TTAdNative adNative;
        if (TextUtils.isEmpty(codeId)) {
            return false;
        }
        try {
            String requestId = Md5Util.md5(DeviceIdUtil.getDeviceId(ServiceManager.getContext()) + System.currentTimeMillis());
            Context context = ServiceManager.getContext();
            adNative = SdkManager.getInstance().createAdNative(context);
            // Unlike the other slots, this one carries reward name, amount, user id and media
            // extra. The user id is the device id, not the request id.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context)).setRewardName("reward").setRewardAmount(1).setUserID(DeviceIdUtil.getDeviceId(context)).setMediaExtra("media_extra").setOrientation(1).build();
            adNative.loadRewardVideoAd(adSlot, new RewardLoadListener(this, placementId, codeId, requestId, adCallback));
            AdEventReporter.report("tt", AdEventReporter.buildEvent(placementId, codeId, requestId, "rewarded_video", "request"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean showRewardVideo(AdHolder adHolder, Activity activity) {
        if (adHolder == null || adHolder.ad == null) {
            return false;
        }
        try {
            ((TTRewardVideoAd) adHolder.ad).showRewardVideoAd(activity);
            if (adHolder.config.isOneShot()) {
                ServiceManager.getLocator().get(AdEventManager.class).remove(adHolder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean loadFullScreenVideo(String placementId, String codeId, AdCallback adCallback) {
        TTAdNative adNative;
        if (TextUtils.isEmpty(codeId)) {
            return false;
        }
        try {
            String requestId = Md5Util.md5(DeviceIdUtil.getDeviceId(ServiceManager.getContext()) + System.currentTimeMillis());
            Context context = ServiceManager.getContext();
            adNative = SdkManager.getInstance().createAdNative(context);
            AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context)).setOrientation(1).build();
            // Here the "request" event is reported before the load call, so it is sent even when
            // that call throws.
            AdEventReporter.report("tt", AdEventReporter.buildEvent(placementId, codeId, requestId, "fullscreen_video", "request"));
            adNative.loadFullScreenVideoAd(adSlot, new FullScreenLoadListener(this, placementId, codeId, requestId, adCallback));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean loadInteractionAd(String placementId, String codeId, int width, int height, AdCallback adCallback) {
        TTAdNative adNative;
        if (TextUtils.isEmpty(codeId)) {
            return false;
        }
        // The request id, SDK instance and AdSlot are built outside the try block, so an exception
        // from them reaches the caller instead of becoming false.
        String requestId = Md5Util.md5(DeviceIdUtil.getDeviceId(ServiceManager.getContext()) + System.currentTimeMillis());
        adNative = SdkManager.getInstance().createAdNative(ServiceManager.getContext());
        // The express view size comes from the caller, while the image size is fixed at 640 by
        // 320.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(width, height).setImageAcceptedSize(640, 320).build();
        try {
            adNative.loadInteractionExpressAd(adSlot, new InterstitialLoadListener(this, placementId, codeId, requestId, adCallback));
            AdEventReporter.report("tt", AdEventReporter.buildEvent(placementId, codeId, requestId, "interstitial", "request"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean loadVerticalVideo(String placementId, String codeId, AdCallback adCallback) {
        TTAdNative adNative;
        if (TextUtils.isEmpty(codeId)) {
            return false;
        }
        String requestId = Md5Util.md5(DeviceIdUtil.getDeviceId(ServiceManager.getContext()) + System.currentTimeMillis());
        Context context = ServiceManager.getContext();
        adNative = SdkManager.getInstance().createAdNative(context);
        int screenWidth = DensityUtils.getScreenWidth(context);
        int screenHeight = DensityUtils.getScreenHeight(context);
        // The express view size is given in dp, converted from the screen's pixel size; the image
        // size stays in pixels.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(screenWidth, screenHeight).setExpressViewAcceptedSize(DensityUtils.pxToDp(context, screenWidth), DensityUtils.pxToDp(context, screenHeight)).setAdCount(1).build();
        try {
            adNative.loadExpressDrawFeedAd(adSlot, new VerticalLoadListener(this, placementId, codeId, requestId, adCallback));
            AdEventReporter.report("tt", AdEventReporter.buildEvent(placementId, codeId, requestId, "nativevertical_video", "request"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean loadBannerAd(String placementId, String codeId, int slideInterval, String size, int width, int height, AdCallback adCallback) {
        TTAdNative adNative;
        if (TextUtils.isEmpty(codeId)) {
            return false;
        }
        String requestId = Md5Util.md5(DeviceIdUtil.getDeviceId(ServiceManager.getContext()) + System.currentTimeMillis());
        adNative = SdkManager.getInstance().createAdNative(ServiceManager.getContext());
        // The image height follows the banner size name through getExpressHeight. For example,
        // "large" gives 400 at the fixed width of 640.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(width, height).setImageAcceptedSize(640, getExpressHeight(size)).build();
        try {
            adNative.loadBannerExpressAd(adSlot, new BannerLoadListener(this, placementId, codeId, requestId, size, adCallback, slideInterval));
            JSONObject buildEvent = AdEventReporter.buildEvent(placementId, codeId, requestId, "banner", "request");
            JsonUtil.put(buildEvent, "size", size);
            AdEventReporter.report("tt", buildEvent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean loadNativeExpressAd(String placementId, String codeId, int width, int height, AdCallback adCallback) {
        TTAdNative adNative;
        if (TextUtils.isEmpty(codeId)) {
            return false;
        }
        String requestId = Md5Util.md5(DeviceIdUtil.getDeviceId(ServiceManager.getContext()) + System.currentTimeMillis());
        adNative = SdkManager.getInstance().createAdNative(ServiceManager.getContext());
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(640, 320).setExpressViewAcceptedSize(width, height).setAdCount(1).build();
        try {
            adNative.loadNativeExpressAd(adSlot, new NativeLoadListener(this, placementId, codeId, requestId, adCallback));
            AdEventReporter.report("tt", AdEventReporter.buildEvent(placementId, codeId, requestId, "native", "request"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // Image height for the banner size name: small, middle or large.
    public final int getExpressHeight(String size) {
        // A null or empty name falls back to the same height as "small".
        if (TextUtils.isEmpty(size)) {
            return 150;
        }
        int index = -1;
        // A switch over strings: the hash picks a candidate name and equals confirms it, so an
        // unknown name leaves index at -1. For example, "middle" sets index 1 and returns 260.
        int hashCode = size.hashCode();
        if (hashCode != -1074341483) {
            if (hashCode != 102742843) {
                if (hashCode == 109548807 && size.equals("small")) {
                    index = 0;
                }
            } else if (size.equals("large")) {
                index = 2;
            }
        } else if (size.equals("middle")) {
            index = 1;
        }
        if (index == 0) {
            return 150;
        }
        if (index != 1) {
            // Index -1, meaning any name other than the three known ones, returns 150 like
            // "small".
            return index != 2 ? 150 : 400;
        }
        return 260;
    }

    @Override
    public boolean showNativeInterstitial(AdHolder adHolder, Activity activity) {
        // Display is left to NativeInterstitialAdActivity, and its start result becomes this
        // method's result.
        return adHolder != null && adHolder.ad != null && NativeInterstitialAdActivity.start(ServiceManager.getContext(), adHolder);
    }

    @Override
    public boolean showFullScreenVideo(AdHolder adHolder, Activity activity) {
        if (adHolder == null || adHolder.ad == null) {
            return false;
        }
        try {
            ((TTFullScreenVideoAd) adHolder.ad).showFullScreenVideoAd(activity);
            if (adHolder.config.isOneShot()) {
                AdEventReporter.reportShown(adHolder);
                ServiceManager.getLocator().get(AdEventManager.class).remove(adHolder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean renderExpressView(AdHolder adHolder, ViewGroup viewGroup) {
        if (adHolder == null || adHolder.ad == null) {
            return false;
        }
        // No shown event is reported here; only the one-shot flag goes to renderView.
        return AdEventReporter.renderView(((TTNativeExpressAd) adHolder.ad).getExpressAdView(), viewGroup, adHolder.config.isOneShot());
    }

    @Override
    public boolean renderNativeView(AdHolder adHolder, ViewGroup viewGroup) {
        if (adHolder == null || adHolder.ad == null || adHolder.config == null) {
            return false;
        }
        Object obj = adHolder.ad;
        // The ad must already be a View; a holder carrying any other object returns false.
        if (!(obj instanceof View)) {
            return false;
        }
        boolean isOneShot = adHolder.config.isOneShot();
        // A one-shot holder is reported as shown before rendering, whatever renderView then
        // returns.
        if (isOneShot) {
            AdEventReporter.reportShown(adHolder);
        }
        return AdEventReporter.renderView((View) adHolder.ad, viewGroup, isOneShot);
    }

    @Override
    public boolean renderNativeExpress(AdHolder adHolder, ViewGroup viewGroup) {
        if (adHolder == null || adHolder.ad == null || adHolder.config == null || !(adHolder.ad instanceof TTNativeExpressAd)) {
            return false;
        }
        boolean isOneShot = adHolder.config.isOneShot();
        if (isOneShot) {
            AdEventReporter.reportShown(adHolder);
        }
        return AdEventReporter.renderView(((TTNativeExpressAd) adHolder.ad).getExpressAdView(), viewGroup, isOneShot);
    }

    @Override
    public boolean renderBannerView(AdHolder adHolder, ViewGroup viewGroup) {
        if (adHolder == null || adHolder.ad == null || adHolder.config == null || !(adHolder.ad instanceof TTNativeExpressAd)) {
            return false;
        }
        boolean isOneShot = adHolder.config.isOneShot();
        if (isOneShot) {
            AdEventReporter.reportShown(adHolder);
        }
        return AdEventReporter.renderView(((TTNativeExpressAd) adHolder.ad).getExpressAdView(), viewGroup, isOneShot);
    }

    @Override
    public boolean renderVerticalView(AdHolder adHolder, ViewGroup viewGroup) {
        // Vertical ads arrive as an ExpressAdWrapper from VerticalInteractionListener, so the SDK
        // ad is read from the wrapper's ad field.
        if (adHolder == null || adHolder.ad == null || adHolder.config == null || !(adHolder.ad instanceof ExpressAdWrapper)) {
            return false;
        }
        boolean isOneShot = adHolder.config.isOneShot();
        if (isOneShot) {
            AdEventReporter.reportShown(adHolder);
        }
        return AdEventReporter.renderView(((ExpressAdWrapper) adHolder.ad).ad.getExpressAdView(), viewGroup, isOneShot);
    }

    @Override
    public boolean renderNativeFeedView(AdHolder adHolder, ViewGroup viewGroup) {
        return false;
    }

    @Override
    public boolean showVerticalVideo(AdHolder adHolder, Activity activity) {
        if (adHolder == null || adHolder.ad == null) {
            return false;
        }
        // The holder travels through a static field because the activity is started with a context
        // alone, so it must be set before start.
        TTNativeVerticalVideoActivity.adHolder = adHolder;
        Context context = activity;
        // Falls back to the application context when no activity is given.
        if (context == null) {
            context = ServiceManager.getContext();
        }
        TTNativeVerticalVideoActivity.start(context);
        if (adHolder.config.isOneShot()) {
            ServiceManager.getLocator().get(AdEventManager.class).remove(adHolder);
        }
        return true;
    }

    @Override
    public boolean requestNativeAd(String placementId, String codeId, AdCallback adCallback) {
        return false;
    }

    @Override
    public boolean destroyAd(AdHolder adHolder) {
        if (adHolder == null || adHolder.ad == null) {
            return false;
        }
        Object obj = adHolder.ad;
        // Both express forms are destroyed through the SDK ad; any other ad type is left alone,
        // yet true is still returned.
        if (obj instanceof TTNativeExpressAd) {
            ((TTNativeExpressAd) obj).destroy();
            return true;
        } else if (obj instanceof ExpressAdWrapper) {
            ((ExpressAdWrapper) obj).ad.destroy();
            return true;
        } else {
            return true;
        }
    }
}
