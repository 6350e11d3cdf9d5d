package com.quameza.app.main.boost;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.onetap.clean.guarder.R;

/**
 * Fills the row fields of BoostActivity.ViewHolder by view id. Every lookup is required, so a
 * missing or mistyped view in item_boost fails at bind time.
 */
public class BoostActivity$ViewHolder_ViewBinding implements Unbinder {
    public BoostActivity.ViewHolder target;

    @UiThread
    public BoostActivity$ViewHolder_ViewBinding(BoostActivity.ViewHolder target, View source) {
        this.target = target;

        target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.ivCheckBox = Utils.findRequiredViewAsType(source, R.id.iv_check_box, "field 'ivCheckBox'", ImageView.class);
        target.mViewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'mViewSpace'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BoostActivity.ViewHolder target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first so the binding no longer holds the holder. Then each view
        // field is nulled.
        this.target = null;

        target.ivAppIcon = null;
        target.tvAppName = null;
        target.tvSize = null;
        target.ivCheckBox = null;
        target.mViewSpace = null;
    }
}
