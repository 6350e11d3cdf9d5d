/*
 * Fills the icon, title and checkbox fields of an AppLockGuidAdapter row when MyViewHolder is
 * created, and nulls them on unbind. As with the other bindings, a missing or mistyped id throws
 * at bind time and a second unbind throws.
 */
package com.quameza.app.main.lock;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.onetap.clean.guarder.R;

public class AppLockGuidAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public AppLockGuidAdapter.MyViewHolder target;

    @UiThread
    public AppLockGuidAdapter$MyViewHolder_ViewBinding(AppLockGuidAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The checkbox id comes from the androidx.appcompat R class, not the app's own R, so the
        // row layout must use that id.
        target.checkbox = Utils.findRequiredViewAsType(source, androidx.appcompat.R.id.checkbox, "field 'checkbox'", CheckBox.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AppLockGuidAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvTitle = null;
        target.checkbox = null;
    }
}
