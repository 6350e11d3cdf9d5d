// Stand-in for the Pangle (TT) ad SDK, not the real library: no network; a load answers on the main thread with a
// plain placeholder ad (standin.AdActivity).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.AdActivity;

/** The splash ends by itself 3 s after it shows, unless setNotAllowSdkCountdown was called. */
public class TTSplashAd {
    private View view;
    private AdInteractionListener listener;
    private boolean countdown = true;

    /**
     * onAdSkip never fires in this stub, unlike Pangle's splash, which calls it when its skip
     * button is tapped.
     */
    TTSplashAd(Context context) {
        view = AdActivity.view(context, () -> {
            if (listener != null) {
                listener.onAdShow(view, 1);
            }
            if (countdown) {
                AdActivity.postDelayed(() -> {
                    if (listener != null) {
                        listener.onAdTimeOver();
                    }
                }, 3000);
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClicked(view, 1);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setNotAllowSdkCountdown() {
        countdown = false;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
