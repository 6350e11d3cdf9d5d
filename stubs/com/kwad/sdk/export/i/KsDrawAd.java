// Stand-in for the Kuaishou (KS) ad SDK, not the real library: no network; a load answers on the main thread with a
// plain placeholder ad (standin.AdActivity).
package com.kwad.sdk.export.i;

import android.content.Context;
import android.view.View;

import standin.AdActivity;

public class KsDrawAd {
    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        return AdActivity.view(context, () -> listener.onAdShow(), () -> listener.onAdClicked());
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();
    }
}
