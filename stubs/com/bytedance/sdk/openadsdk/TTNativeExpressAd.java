// Stand-in for the Pangle (TT) ad SDK, not the real library: no network; a load answers on the main thread with a
// plain placeholder ad (standin.AdActivity).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.AdActivity;

public class TTNativeExpressAd {
    private View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        view = AdActivity.view(context, () -> {
            if (listener != null) {
                listener.onAdShow(view, 1);
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClicked(view, 1);
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Rendering always succeeds here; unlike Pangle, onRenderFail is never called.
     */
    public void render() {
        AdActivity.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        listener = null;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
