/*
 * Builds a view for one native ad: a blue, centred TextView card inside a root layout, filled with
 * the ad's text and handed to the ad SDK so it can track the show and clicks. The ksAd branch is
 * used when that field is set; otherwise gdtAd is used.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeAdContainer;

import java.util.Collections;

/**
 * Draws a self-rendered native ad (its text on a plain card) and registers the card with the SDK,
 * so that its show and clicks reach the wrapper's listener.
 */
public final class NativeAdViewFactory {

    public static View create(NativeAdWrapper wrapper) {
        Context context = ServiceManager.getContext();
        TextView card = new TextView(context);
        card.setBackgroundColor(0xFF3F51B5);
        card.setTextColor(Color.WHITE);
        card.setGravity(Gravity.CENTER);
        card.setMinimumHeight(150);
        if (wrapper.ksAd != null) {
            FrameLayout root = new FrameLayout(context);
            root.addView(card);
            card.setText(wrapper.ksAd.getAdDescription());
            // The card is the only clickable view, and interactions are reported to
            // wrapper.ksListener.
            wrapper.ksAd.registerViewForInteraction(root, Collections.singletonList(card), wrapper.ksListener);
            return root;
        }
        // This branch needs a NativeAdContainer as root, because bindAdToView binds the ad to that
        // container.
        NativeAdContainer root = new NativeAdContainer(context);
        root.addView(card);
        card.setText(wrapper.gdtAd.getTitle());
        wrapper.gdtAd.bindAdToView(context, root, null, Collections.singletonList(card));
        return root;
    }
}
