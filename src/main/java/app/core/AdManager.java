/*
 * Keeps the state of every slot in maps keyed by slot key. loading marks a request in flight, and
 * readyAds holds the loaded ad not yet shown. shownAds and shownIn hold the ad on screen and where
 * it went, and waitingContainers holds a container that asked before the ad arrived. Each load
 * gets its own SlotCallback. onAdLoaded moves the slot from loading to ready and renders into a
 * waiting container, showAd and render move it to shown through keepShown, and onAdClose or
 * release free it through the provider's destroyAd.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.SdkConfig;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * The screens' way to ads. Each slot key (interstitial_exit, view_ad_main, ...) is given an SDK, an
 * ad type and an ad id by the settings file assets/ad_config.json. AdManager loads the slot through
 * that SDK's AdProvider, keeps the loaded ad, shows it on an activity or renders it into a
 * container, frees it, and tells its listeners when a slot's ad loads, shows and closes.
 */
public class AdManager {
    public static final String CONFIG_FILE = "ad_config.json";
    private static final String TAG = "AdManager";

    /** One slot of the settings file. */
    public static class Slot {
        public final String key;
        public final String sdk;
        public final String type;
        public final String id;
        public final int width;
        public final int height;
        public final String size;
        public final int slideInterval;
        public final boolean oneShot;

        Slot(String key, JSONObject json) {
            this.key = key;
            this.sdk = json.optString("sdk");
            this.type = json.optString("type");
            this.id = json.optString("id");
            // A missing width becomes 320 and a missing height 0. load uses these only when the
            // caller passes a size of 0 or less.
            this.width = json.optInt("width", 320);
            this.height = json.optInt("height", 0);
            this.size = json.optString("size", "small");
            this.slideInterval = json.optInt("slide_interval", 0);
            this.oneShot = json.optBoolean("one_shot", true);
        }

        /** A one-shot ad is reported as shown and given up when it is shown. */
        public boolean isOneShot() {
            return oneShot;
        }
    }

    private final Map<String, Slot> slots = new HashMap<>();
    private final Map<String, AdProvider> providers = new HashMap<>();
    /**
     * Ready ads live in the shared AdEventManager from ServiceManager's registry, not in this
     * object.
     */
    private final AdEventManager readyAds = ServiceManager.getRegistry().get(AdEventManager.class);
    /**
     * The ad on screen for each slot. shownIn keeps its container, or null for a full-screen show,
     * so keepShown can tell how the older ad was shown.
     */
    private final Map<String, AdHolder> shownAds = new HashMap<>();
    private final Map<String, ViewGroup> shownIn = new HashMap<>();
    /**
     * Slot keys with a request started and no result yet. loadAd and showAd check it so they do
     * not start a second request for the slot.
     */
    private final Set<String> loading = new HashSet<>();
    /**
     * A container that asked for the slot's ad before it loaded. onAdLoaded renders into it, while
     * onAdFailed and release drop it.
     */
    private final Map<String, ViewGroup> waitingContainers = new HashMap<>();
    /**
     * Copy-on-write, so a listener can add or remove listeners while an event is delivered; the
     * loop walks a snapshot.
     */
    private final List<AdEventListener> listeners = new CopyOnWriteArrayList<>();

    public AdManager() {
        this(readConfig(ServiceManager.getContext()));
    }

    public AdManager(JSONObject config) {
        // Only the slots object is read, and each entry becomes a Slot under its own key. Without
        // that object there are no slots, and loadAd and the container showAd return false for
        // every key.
        JSONObject json = config.optJSONObject("slots");
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                slots.put(key, new Slot(key, json.optJSONObject(key)));
            }
        }
    }

    /** Called by the Application: starts the SDKs and registers the app's AdManager. */
    public static void init(Context context) {
        SdkManager.getInstance();
        // The ks SDK starts with the app id under app_ids.ks. appId reads and parses the settings
        // file again to get it.
        KsAdSDK.init(context, new SdkConfig.Builder().appId(appId(context, "ks")).build());
        ServiceManager.getInstance().register(AdManager.class, new AdManager());
    }

    public static JSONObject readConfig(Context context) {
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            // The buffer is sized by available() and filled by one read. Math.max keeps an
            // end-of-stream -1 from becoming a negative length.
            byte[] buffer = new byte[in.available()];
            int read = in.read(buffer);
            return new JSONObject(new String(buffer, 0, Math.max(read, 0), StandardCharsets.UTF_8));
        } catch (Exception e) {
            // A missing asset or bad JSON gives an empty object, so the app runs with no slots and
            // no app ids.
            Log.e(TAG, "no ad settings", e);
            return new JSONObject();
        }
    }

    public static String appId(Context context, String sdk) {
        JSONObject ids = readConfig(context).optJSONObject("app_ids");
        // No app_ids object, or no entry for the sdk, gives an empty id rather than null.
        return ids == null ? "" : ids.optString(sdk);
    }

    /**
     * One provider per SDK name, made on first use and then cached. A name other than tt, gdt or
     * ks gives null, which load turns into false.
     */
    public AdProvider getProvider(String sdk) {
        AdProvider provider = providers.get(sdk);
        if (provider == null) {
            if ("tt".equals(sdk)) {
                provider = new PangleAdapter();
            } else if ("gdt".equals(sdk)) {
                provider = new GdtAdProvider();
            } else if ("ks".equals(sdk)) {
                provider = new KsAdProvider();
            } else {
                return null;
            }
            providers.put(sdk, provider);
        }
        return provider;
    }

    public void addListener(AdEventListener listener) {
        // A listener added twice is kept once, so it hears each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AdEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts loading the slot unless its ad is loaded or loading. Sizes of 0 take the slot's own.
     * False when the slot has no configured ad or its SDK cannot serve it.
     */
    public boolean loadAd(String key, String scene, int widthDp, int heightDp) {
        Slot slot = slots.get(key);
        if (slot == null) {
            return false;
        }
        logEvent(key, scene);
        // A ready ad or a request in flight counts as success, and load runs only otherwise. For
        // example, two loadAd calls in a row start one request, and both return true if it
        // started. The scene is logged on every call for a known slot.
        return readyAds.get(key) != null || loading.contains(key) || load(slot, widthDp, heightDp, null);
    }

    /**
     * Sizes of 0 by 0 make load use the slot's configured width and height.
     */
    public boolean loadAd(String key, String scene) {
        return loadAd(key, scene, 0, 0);
    }

    public boolean preload(String key, String scene) {
        return loadAd(key, scene);
    }

    public boolean loadAdWithSize(String key, String scene, int widthDp, int heightDp) {
        return loadAd(key, scene, widthDp, heightDp);
    }

    private boolean load(Slot slot, int widthDp, int heightDp, ViewGroup container) {
        AdProvider provider = getProvider(slot.sdk);
        if (provider == null) {
            return false;
        }
        // For example, a slot with no size in the file gives w 320 and h 0 when called with 0 and
        // 0, and 300 and 250 when called with those. Only the interstitial, native and banner
        // loads take w and h.
        int w = widthDp > 0 ? widthDp : slot.width;
        int h = heightDp > 0 ? heightDp : slot.height;
        // A new callback per load lets onAdClose tell this load's ad from a later one of the same
        // slot.
        SlotCallback callback = new SlotCallback(slot);
        boolean started;
        switch (slot.type) {
            case "splash":
                // The container's own Activity is preferred. ServiceManager.currentActivity is the
                // fallback when the container is null or not in an activity. A splash returns
                // without entering loading, and its onAdLoaded carries no ad to keep.
                Activity activity = container != null && container.getContext() instanceof Activity
                        ? (Activity) container.getContext() : ServiceManager.currentActivity;
                // The SDK puts the splash into the container itself.
                return provider.loadSplash(activity, container, slot.key, slot.id, callback);
            case "custom_splash":
                started = provider.loadCustomSplash(slot.key, slot.id, callback);
                break;
            case "rewarded_video":
                started = provider.loadRewardVideo(slot.key, slot.id, callback);
                break;
            case "fullscreen_video":
                started = provider.loadFullScreenVideo(slot.key, slot.id, callback);
                break;
            case "nativevertical_video":
                started = provider.loadVerticalVideo(slot.key, slot.id, callback);
                break;
            case "custom_native":
                started = provider.requestNativeAd(slot.key, slot.id, callback);
                break;
            case "interstitial":
                started = provider.loadInteractionAd(slot.key, slot.id, w, h, callback);
                break;
            case "native":
                started = provider.loadNativeExpressAd(slot.key, slot.id, w, h, callback);
                break;
            case "banner":
                started = provider.loadBannerAd(slot.key, slot.id, slot.slideInterval, slot.size, w, h, callback);
                break;
            default:
                started = false;
        }
        // The slot is marked loading only when the provider accepted the request, so a refused
        // start can be retried at once.
        if (started) {
            loading.add(slot.key);
        }
        return started;
    }

    public boolean isAdLoaded(String key) {
        // Also true while the slot's ad is on screen, not only while one waits to be shown.
        return readyAds.get(key) != null || shownAds.containsKey(key);
    }

    /**
     * Shows the slot's loaded full-screen ad (interstitial, rewarded, full-screen or vertical video)
     * on the activity. False when no ad is loaded for the slot; the caller then goes on without one.
     */
    public boolean showAd(Activity activity, String key, String scene) {
        logEvent(key, scene);
        // Only a ready ad is shown. This never starts a load, so the slot must have been loaded
        // beforehand.
        AdHolder holder = readyAds.get(key);
        if (holder == null) {
            return false;
        }
        AdProvider provider = getProvider(holder.config.sdk);
        boolean shown;
        // Types drawn into containers (splash, custom_splash, native, banner) fall to the default
        // and give false.
        switch (holder.config.type) {
            case "rewarded_video":
                shown = provider.showRewardVideo(holder, activity);
                break;
            case "fullscreen_video":
                shown = provider.showFullScreenVideo(holder, activity);
                break;
            case "nativevertical_video":
                shown = provider.showVerticalVideo(holder, activity);
                break;
            case "interstitial":
            case "custom_native":
                shown = provider.showNativeInterstitial(holder, activity);
                break;
            default:
                shown = false;
        }
        if (shown) {
            // A null container marks a full-screen show for keepShown.
            keepShown(holder, null);
        }
        return shown;
    }

    public boolean show(Activity activity, String key, String scene) {
        return showAd(activity, key, scene);
    }

    public boolean showInterstitial(Activity activity, String key, String scene) {
        return showAd(activity, key, scene);
    }

    /**
     * Renders the slot's ad into the container. An ad not loaded yet is requested and goes into the
     * container when it arrives (a splash goes in by itself); true then means the request started.
     */
    public boolean showAd(String key, ViewGroup container) {
        Slot slot = slots.get(key);
        if (slot == null) {
            return false;
        }
        AdHolder holder = readyAds.get(key);
        if (holder == null) {
            // A splash is handed the container so the SDK draws into it, and nothing is left in
            // waitingContainers.
            if ("splash".equals(slot.type)) {
                return load(slot, 0, 0, container);
            }
            // A request in flight is joined rather than repeated. Either way the container is kept
            // for onAdLoaded, and a second call before the ad arrives replaces it.
            if (!loading.contains(key) && !load(slot, 0, 0, container)) {
                return false;
            }
            waitingContainers.put(key, container);
            return true;
        }
        return render(holder, container);
    }

    public boolean showNativeAd(String key, FrameLayout container) {
        return showAd(key, container);
    }

    public boolean showNative(String key, FrameLayout container) {
        return showAd(key, container);
    }

    public boolean loadAd(String key, FrameLayout container) {
        return showAd(key, container);
    }

    private boolean render(AdHolder holder, ViewGroup container) {
        AdProvider provider = getProvider(holder.config.sdk);
        boolean rendered;
        // Full-screen types (rewarded_video, fullscreen_video, interstitial) and splash fall to
        // the default and give false.
        switch (holder.config.type) {
            case "custom_splash":
                rendered = provider.renderNativeView(holder, container);
                break;
            case "native":
                rendered = provider.renderNativeExpress(holder, container);
                break;
            case "banner":
                rendered = provider.renderBannerView(holder, container);
                break;
            case "nativevertical_video":
                rendered = provider.renderVerticalView(holder, container);
                break;
            case "custom_native":
                rendered = provider.renderNativeFeedView(holder, container);
                break;
            default:
                rendered = false;
        }
        if (rendered) {
            keepShown(holder, container);
        }
        return rendered;
    }

    /**
     * The shown ad is kept until it closes or its slot is released. An older one shown the same
     * way (in the same container, or full screen) is freed; one in another container stays there.
     */
    private void keepShown(AdHolder holder, ViewGroup container) {
        // AdEventManager's two-argument remove drops only this holder, never a newer ready ad of
        // the slot.
        readyAds.remove(holder);
        AdHolder old = shownAds.put(holder.config.key, holder);
        ViewGroup oldContainer = shownIn.put(holder.config.key, container);
        // For example, a banner rendered again into the same container frees the previous banner,
        // whose view was just replaced. An old ad in another container, or an old full-screen one
        // replaced by a container one, is not destroyed here. Showing the same holder twice frees
        // nothing.
        if (old != null && old != holder && oldContainer == container) {
            getProvider(old.config.sdk).destroyAd(old);
        }
    }

    /** Frees the slot's ads, loaded or shown, and forgets a pending load. */
    public void release(String key) {
        // Clearing loading first means a result still on its way finds the slot not loading and is
        // destroyed by onAdLoaded.
        loading.remove(key);
        waitingContainers.remove(key);
        AdHolder ready = readyAds.get(key);
        if (ready != null) {
            readyAds.remove(ready);
            getProvider(ready.config.sdk).destroyAd(ready);
        }
        AdHolder shown = shownAds.remove(key);
        if (shown != null) {
            getProvider(shown.config.sdk).destroyAd(shown);
        }
    }

    public void releaseAd(String key) {
        release(key);
    }

    public void releaseNativeAd(String key) {
        release(key);
    }

    public void cancelAd(String key) {
        release(key);
    }

    public void reset(String key) {
        release(key);
    }

    /** Records that the slot was used in a scene (main_create, complete, impression, ...). */
    public void logEvent(String key, String event) {
        // Slot usage goes to Analytics as category ad with the scene as the action. This is kept
        // apart from the per-SDK ad_ events of AdEventReporter.
        JSONObject json = new JSONObject();
        JsonUtil.put(json, "key", key);
        Analytics.logEvent("ad", event, json);
    }

    public void recordInterstitial(String key, String event) {
        logEvent(key, event);
    }

    /** The AdCallback of one load of one slot. */
    private class SlotCallback implements AdCallback {
        private final Slot slot;

        SlotCallback(Slot slot) {
            this.slot = slot;
        }

        @Override
        public void onAdLoaded(Object ad, String key, String requestId) {
            // A null ad (a splash the SDK placed itself) stores nothing, but listeners still hear
            // of the load.
            if (ad != null) {
                AdHolder holder = new AdHolder(ad, slot, requestId, this);
                // A load the slot no longer waits for (released, or a second ad of one request).
                if (!loading.remove(slot.key)) {
                    getProvider(slot.sdk).destroyAd(holder);
                    return;
                }
                // The ad is put in ready before rendering, so render's keepShown moves it from
                // ready to shown.
                readyAds.put(holder);
                ViewGroup container = waitingContainers.remove(slot.key);
                if (container != null) {
                    render(holder, container);
                }
            }
            for (AdEventListener listener : listeners) {
                listener.onAdLoaded(new AdEvent(slot.key));
            }
        }

        @Override
        public void onAdFailed(int code) {
            // Clearing both lets the next loadAd or showAd start a fresh request.
            loading.remove(slot.key);
            waitingContainers.remove(slot.key);
            Log.w(TAG, slot.key + " failed: " + code);
            for (AdEventListener listener : listeners) {
                listener.onAdFailed(new AdEvent(slot.key));
            }
        }

        @Override
        public void onAdShow() {
            for (AdEventListener listener : listeners) {
                listener.onAdShow(new AdEvent(slot.key));
            }
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onAdClose() {
            AdHolder shown = shownAds.get(slot.key);
            // The callback check keeps a close from an older load from freeing a newer ad shown
            // for the same slot.
            if (shown != null && shown.callback == this) {
                shownAds.remove(slot.key);
                getProvider(slot.sdk).destroyAd(shown);
            }
            for (AdEventListener listener : listeners) {
                listener.onAdClose(new AdEvent(slot.key));
            }
        }
    }
}
