// Stand-in for the maker's ad-mediation library (cm.tt.cmmediationchina), not the real one: shows a loaded express
// or self-rendered interstitial full screen; leaving the screen closes the ad.
package cm.tt.cmmediationchina.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.core.AdHolder;
import app.core.ExpressAdWrapper;
import app.core.NativeAdViewFactory;
import app.core.NativeAdWrapper;

public class NativeInterstitialAdActivity extends Activity {
    private static AdHolder pending;
    private AdHolder holder;

    public static boolean start(Context context, AdHolder adHolder) {
        pending = adHolder;
        Intent intent = new Intent(context, NativeInterstitialAdActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        holder = pending;
        pending = null;
        if (holder == null) {
            finish();
            return;
        }
        View view = holder.ad instanceof ExpressAdWrapper ? ((ExpressAdWrapper) holder.ad).ad.getExpressAdView()
                : NativeAdViewFactory.create((NativeAdWrapper) holder.ad);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        setContentView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (holder == null || !isFinishing()) {
            return;
        }
        if (holder.ad instanceof ExpressAdWrapper && ((ExpressAdWrapper) holder.ad).listener instanceof TTNativeExpressAd.AdInteractionListener) {
            ((TTNativeExpressAd.AdInteractionListener) ((ExpressAdWrapper) holder.ad).listener).onAdDismiss();
        } else if (holder.callback != null) {
            holder.callback.onAdClose();
        }
    }
}
