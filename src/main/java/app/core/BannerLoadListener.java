/*
 * Receives the result of one banner load request, identified by the ids and size name it is built
 * with. On error it reports a "failed" banner event and passes the code to the callback. On
 * success it takes only the first ad, starts a five-second render deadline, attaches a
 * BannerInteractionListener that owns the rest of the lifecycle, and starts rendering. The
 * deadline reuses onError with code -1, so a stalled render is reported like any load failure.
 */
package app.core;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.json.JSONObject;

public class BannerLoadListener implements TTAdNative.NativeExpressAdListener {

    public final PangleAdapter adapter;
    public final String placementId;
    public final String codeId;
    public final String requestId;
    public final String size;
    public final AdCallback callback;
    /**
     * Carousel period in seconds. For example, 45 becomes 45000 ms, while 20 or 200 leave the ad's
     * own setting untouched.
     */
    public final int slideInterval;

    public BannerLoadListener(PangleAdapter pangleAdapter, String placementId, String codeId, String requestId, String size, AdCallback adCallback, int slideInterval) {
        this.adapter = pangleAdapter;
        this.placementId = placementId;
        this.codeId = codeId;
        this.requestId = requestId;
        this.size = size;
        this.callback = adCallback;
        this.slideInterval = slideInterval;
    }

    @Override
    public void onError(int code, String message) {
        JSONObject buildEvent = AdEventReporter.buildEvent(this.placementId, this.codeId, this.requestId, "banner", "failed");
        JsonUtil.put(buildEvent, "size", this.size);
        JsonUtil.put(buildEvent, "code", code);
        JsonUtil.put(buildEvent, "msg", message);
        AdEventReporter.report("tt", buildEvent);
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            adCallback.onAdFailed(code);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // An empty result ends here silently: no event is reported and the callback is not told.
        if (list == null || list.size() == 0) {
            return;
        }
        TTNativeExpressAd ad = list.get(0);
        int interval = this.slideInterval;
        // Carousel interval is only applied when given in seconds between 30 and 120.
        if (interval >= 30 && interval <= 120) {
            ad.setSlideIntervalTime(interval * 1000);
        }
        CountdownTimer countdownTimer = ServiceLocator.getInstance().get(CountdownTimer.class);
        // Must start before render, so that a render that never calls back still ends as a failure
        // after 5000 ms.
        countdownTimer.start(5000L, 0L, elapsed -> {
            onError(-1, "timer out");
        });
        ad.setExpressInteractionListener(new BannerInteractionListener(this, countdownTimer, ad));
        ad.render();
    }
}
