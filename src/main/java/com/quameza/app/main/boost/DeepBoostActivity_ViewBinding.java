/*
 * Acts as a ButterKnife Unbinder for DeepBoostActivity. The constructor writes each view straight
 * into the activity's fields, which must therefore be visible from this package. unbind sets every
 * field back to null. No listeners are attached, so there is nothing else to detach.
 */
package com.quameza.app.main.boost;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.main.view.AlignTopTextView;
import com.onetap.clean.guarder.R;

/**
 * Fills the view fields of DeepBoostActivity from activity_boost, the layout it shares with
 * BoostActivity. All lookups are required.
 */
public class DeepBoostActivity_ViewBinding implements Unbinder {
    public DeepBoostActivity target;

    @UiThread
    public DeepBoostActivity_ViewBinding(DeepBoostActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes a lookup throw, so layout changes must
        // keep every id and type listed below.
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        // The layout must supply an AlignTopTextView here, not a plain TextView.
        target.tvSymbolPercent = Utils.findRequiredViewAsType(source, R.id.tv_symbol_percent, "field 'tvSymbolPercent'", AlignTopTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", TextView.class);
        target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.view_lottie_anim, "field 'mLottieAnimationView'", LottieAnimationView.class);
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
        target.flItemContainer = Utils.findRequiredViewAsType(source, R.id.fl_item_container, "field 'flItemContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeepBoostActivity target = this.target;
        // unbind nulls target on the first call, so calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be released even while the activity object is still
        // referenced.
        target.tvValue = null;
        target.tvSymbolPercent = null;
        target.recyclerView = null;
        target.button = null;
        target.mLottieAnimationView = null;
        target.clRoot = null;
        target.flItemContainer = null;
    }
}
