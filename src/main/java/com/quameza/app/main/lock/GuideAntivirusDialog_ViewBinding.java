/*
 * ButterKnife binding that copies the four view references of GuideAntivirusDialog from the
 * inflated source view into the dialog's public fields, and nulls them on unbind. ButterKnife.bind
 * in the dialog's onCreate creates it, so setContentView must run first or the lookups find
 * nothing.
 */
package com.quameza.app.main.lock;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.onetap.clean.guarder.R;

public class GuideAntivirusDialog_ViewBinding implements Unbinder {
    public GuideAntivirusDialog target;

    @UiThread
    public GuideAntivirusDialog_ViewBinding(GuideAntivirusDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class, so a layout missing any of these ids fails at bind time.
        target.mIvDialogClose = Utils.findRequiredViewAsType(source, R.id.iv_dialog_close, "field 'mIvDialogClose'", ImageView.class);
        target.mTvDialogText = Utils.findRequiredViewAsType(source, R.id.tv_dialog_text, "field 'mTvDialogText'", TextView.class);
        target.mBtDialogProtect = Utils.findRequiredViewAsType(source, R.id.bt_dialog_protect, "field 'mBtDialogProtect'", TextView.class);
        target.ivDialogTopImage = Utils.findRequiredViewAsType(source, R.id.iv_dialog_top_image, "field 'ivDialogTopImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideAntivirusDialog target = this.target;
        // A second unbind throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvDialogClose = null;
        target.mTvDialogText = null;
        target.mBtDialogProtect = null;
        target.ivDialogTopImage = null;
    }
}
