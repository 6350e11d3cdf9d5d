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
 * Fills the row fields of DeepBoostActivity.ViewHolder by id from item_boost. Every lookup is
 * required, so a missing view or a wrong type fails while binding.
 */
public class DeepBoostActivity$ViewHolder_ViewBinding implements Unbinder {
    public DeepBoostActivity.ViewHolder target;

    @UiThread
    public DeepBoostActivity$ViewHolder_ViewBinding(DeepBoostActivity.ViewHolder target, View source) {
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
        DeepBoostActivity.ViewHolder target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The holder reference is dropped before the view fields are nulled. After that, the
        // binding and the holder no longer reference each other.
        this.target = null;

        target.ivAppIcon = null;
        target.tvAppName = null;
        target.tvSize = null;
        target.ivCheckBox = null;
        target.mViewSpace = null;
    }
}
