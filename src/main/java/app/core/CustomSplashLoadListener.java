/*
 * Handles the outcome of a custom splash request, where the caller, not this class, places the
 * splash view on screen. Errors and the SDK timeout both report a "failed" custom_splash event and
 * call onAdFailed; the timeout uses code -1 and the message "time out". On success the splash view
 * itself goes to the caller and the SDK's own countdown is turned off. A
 * CustomSplashInteractionListener then takes over the interaction callbacks.
 */
package app.core;

import android.view.View;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import org.json.JSONObject;

public class CustomSplashLoadListener implements TTAdNative.SplashAdListener {

    public final PangleAdapter adapter;
    public final String placementId;
    public final String codeId;
    public final String requestId;
    public final AdCallback callback;

    public CustomSplashLoadListener(PangleAdapter pangleAdapter, String placementId, String codeId, String requestId, AdCallback adCallback) {
        this.adapter = pangleAdapter;
        this.placementId = placementId;
        this.codeId = codeId;
        this.requestId = requestId;
        this.callback = adCallback;
    }

    @Override
    @MainThread
    public void onError(int code, String message) {
        JSONObject buildEvent = AdEventReporter.buildEvent(this.placementId, this.codeId, this.requestId, "custom_splash", "failed");
        JsonUtil.put(buildEvent, "code", code);
        JsonUtil.put(buildEvent, "msg", message);
        AdEventReporter.report("tt", buildEvent);
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            adCallback.onAdFailed(code);
        }
    }

    @Override
    @MainThread
    public void onSplashAdLoad(TTSplashAd splashAd) {
        // A null ad or a null splash view ends silently, with no event and no callback.
        if (splashAd == null) {
            return;
        }
        View splashView = splashAd.getSplashView();
        if (splashView == null) {
            return;
        }
        AdEventReporter.report("tt", AdEventReporter.buildEvent(this.placementId, this.codeId, this.requestId, "custom_splash", "loaded"));
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            // The view, not the ad object, is handed over, because the caller must add it to its
            // own layout.
            adCallback.onAdLoaded(splashView, this.placementId, this.requestId);
        }
        splashAd.setNotAllowSdkCountdown();
        splashAd.setSplashInteractionListener(new CustomSplashInteractionListener(this));
    }

    @Override
    @MainThread
    public void onTimeout() {
        JSONObject buildEvent = AdEventReporter.buildEvent(this.placementId, this.codeId, this.requestId, "custom_splash", "failed");
        // A timeout brings no SDK code, so the event carries only a message and the caller
        // receives -1.
        JsonUtil.put(buildEvent, "msg", "time out");
        AdEventReporter.report("tt", buildEvent);
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            adCallback.onAdFailed(-1);
        }
    }
}
