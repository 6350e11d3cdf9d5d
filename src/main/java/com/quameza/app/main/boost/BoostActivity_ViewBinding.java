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
 * Fills the view fields of BoostActivity from activity_boost. All lookups are required, so a
 * layout without one of these ids, or with a wrong view type, fails when binding.
 */
public class BoostActivity_ViewBinding implements Unbinder {
    public BoostActivity target;

    @UiThread
    public BoostActivity_ViewBinding(BoostActivity target, View source) {
        this.target = target;

        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvSymbolPercent = Utils.findRequiredViewAsType(source, R.id.tv_symbol_percent, "field 'tvSymbolPercent'", AlignTopTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", TextView.class);
        target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.view_lottie_anim, "field 'mLottieAnimationView'", LottieAnimationView.class);
        target.flItemContainer = Utils.findRequiredViewAsType(source, R.id.fl_item_container, "field 'flItemContainer'", FrameLayout.class);
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoostActivity target = this.target;
        // Calling unbind twice is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity holding none of its views after unbind. Any later
        // access to tvValue, the button or the other views then hits null.
        target.tvValue = null;
        target.tvSymbolPercent = null;
        target.recyclerView = null;
        target.button = null;
        target.mLottieAnimationView = null;
        target.flItemContainer = null;
        target.clRoot = null;
    }
}
