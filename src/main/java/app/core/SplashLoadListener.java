/*
 * Handles the result of a splash request whose view goes into a container given by the caller.
 * Errors report a "failed" splash event and call onAdFailed. The timeout callback is empty, so a
 * timed-out splash produces neither an event nor a callback. On success a "loaded" event is
 * reported and the caller is told with a null ad. The container is then cleared and given the
 * splash view, and a SplashInteractionListener takes over.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import org.json.JSONObject;

public class SplashLoadListener implements TTAdNative.SplashAdListener {

    public final PangleAdapter adapter;
    public final String placementId;
    public final String codeId;
    public final String requestId;
    public final AdCallback callback;
    /**
     * The layout that receives the splash view; a null container makes a successful load end
     * silently.
     */
    public final ViewGroup container;

    public SplashLoadListener(PangleAdapter pangleAdapter, String placementId, String codeId, String requestId, AdCallback adCallback, ViewGroup viewGroup) {
        this.adapter = pangleAdapter;
        this.placementId = placementId;
        this.codeId = codeId;
        this.requestId = requestId;
        this.callback = adCallback;
        this.container = viewGroup;
    }

    @Override
    @MainThread
    public void onError(int code, String message) {
        JSONObject buildEvent = AdEventReporter.buildEvent(this.placementId, this.codeId, this.requestId, "splash", "failed");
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
        if (splashAd == null || this.container == null) {
            return;
        }
        View splashView = splashAd.getSplashView();
        if (splashView == null) {
            return;
        }
        AdEventReporter.report("tt", AdEventReporter.buildEvent(this.placementId, this.codeId, this.requestId, "splash", "loaded"));
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            // The ad is passed as null because this class displays the view itself; the caller
            // only learns that loading ended.
            adCallback.onAdLoaded(null, this.placementId, this.requestId);
        }
        // Clearing first leaves the splash view as the container's only child.
        this.container.removeAllViews();
        this.container.addView(splashView);
        splashAd.setSplashInteractionListener(new SplashInteractionListener(this));
    }

    @Override
    @MainThread
    public void onTimeout() {
    }
}
