// Stand-in for the GDT (com.qq.e) ad SDK, not the real library: no network; a load answers on the main thread with a
// plain placeholder ad (standin.AdActivity).
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import standin.AdActivity;

/** Fetches and shows into the container; the splash ends by itself 3 s after it shows. */
public class SplashAD {
    private final Activity activity;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdActivity.post(() -> {
            listener.onADLoaded(SystemClock.elapsedRealtime() + 1800000);
            container.removeAllViews();
            container.addView(AdActivity.view(activity, () -> {
                listener.onADPresent();
                listener.onADExposure();
                // One tick only; the SDK ticks repeatedly as the countdown runs.
                listener.onADTick(3000);
                AdActivity.postDelayed(listener::onADDismissed, 3000);
            }, listener::onADClicked));
        });
    }
}
