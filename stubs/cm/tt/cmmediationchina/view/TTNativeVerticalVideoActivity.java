// Stand-in for the maker's ad-mediation library (cm.tt.cmmediationchina), not the real one: shows a loaded vertical
// (draw) video ad full screen; leaving the screen closes the ad.
package cm.tt.cmmediationchina.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.export.i.KsDrawAd;

import app.core.AdHolder;
import app.core.ExpressAdWrapper;
import app.core.VerticalAdListener;

public class TTNativeVerticalVideoActivity extends Activity {
    /** Set by the caller before start. */
    public static AdHolder adHolder;
    private AdHolder holder;

    public static void start(Context context) {
        Intent intent = new Intent(context, TTNativeVerticalVideoActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        holder = adHolder;
        adHolder = null;
        if (holder == null) {
            finish();
            return;
        }
        View view = holder.ad instanceof ExpressAdWrapper ? ((ExpressAdWrapper) holder.ad).ad.getExpressAdView()
                : ((KsDrawAd) holder.ad).getDrawView(this);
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
        if (holder.ad instanceof ExpressAdWrapper && ((ExpressAdWrapper) holder.ad).listener instanceof VerticalAdListener) {
            ((VerticalAdListener) ((ExpressAdWrapper) holder.ad).listener).onClose();
        } else if (holder.callback != null) {
            holder.callback.onAdClose();
        }
    }
}
