// Stand-in for the GDT (com.qq.e) ad SDK, not the real library: no network; a load answers on the main thread with a
// plain placeholder ad (standin.AdActivity).
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.AdActivity;

public class NativeExpressAD {
    private final Context context;
    private final NativeExpressADListener listener;

    /**
     * The size is ignored here, while the SDK renders the ad at that size.
     */
    public NativeExpressAD(Context context, ADSize size, String appId, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Both video settings are dropped here, unlike the SDK.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadAD(int count) {
        AdActivity.post(() -> {
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(context, listener));
            }
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onNoAD(AdError error);

        void onADCloseOverlay(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);
    }
}
