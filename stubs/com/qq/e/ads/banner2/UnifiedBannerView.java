// Stand-in for the GDT (com.qq.e) ad SDK, not the real library: no network; a load answers on the main thread with a
// plain placeholder ad (standin.AdActivity).
package com.qq.e.ads.banner2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {
    UnifiedBannerView(Context context) {
        super(context);
    }

    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
