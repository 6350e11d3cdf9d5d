/*
 * Fills three view fields of a RateUsDialog (a StarRatingBar, a close ImageView and a confirm
 * TextView) from a view tree, and clears them again in unbind.
 */
package com.quameza.app.main.widget;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quameza.app.view.StarRatingBar;
import com.onetap.clean.guarder.R;

public class RateUsDialog_ViewBinding implements Unbinder {
    public RateUsDialog target;

    @UiThread
    public RateUsDialog_ViewBinding(RateUsDialog target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or not of the requested class, naming the field
        // in the message.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", StarRatingBar.class);
        target.mIvRateUsClose = Utils.findRequiredViewAsType(source, R.id.iv_rate_us_close, "field 'mIvRateUsClose'", ImageView.class);
        target.bTvRateUs = Utils.findRequiredViewAsType(source, R.id.tv_rate_us_confirm, "field 'bTvRateUs'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw IllegalStateException.
        RateUsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ratingBar = null;
        target.mIvRateUsClose = null;
        target.bTvRateUs = null;
    }
}
