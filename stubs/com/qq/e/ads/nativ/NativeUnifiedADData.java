// Stand-in for the GDT (com.qq.e) ad SDK, not the real library: no network; a load answers on the main thread with a
// plain placeholder ad (standin.AdActivity).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/** A self-rendered ad: the app draws it and binds it; exposure on attach, clicks on the click views. */
public class NativeUnifiedADData {
    private NativeADEventListener listener;

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public String getTitle() {
        // Fixed here; the SDK returns the loaded ad's title.
        return "Ad";
    }

    /**
     * logoParams is ignored here; the SDK places its ad logo with it.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            });
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (listener != null) {
                    listener.onADExposed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
