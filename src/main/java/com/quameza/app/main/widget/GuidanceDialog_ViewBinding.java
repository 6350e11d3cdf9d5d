/*
 * Fills the nine @BindView fields of a GuidanceDialog from a view tree and clears them again. The
 * constructor resolves each id and casts it to the field's type, and unbind nulls the same fields
 * and the target reference.
 */
package com.quameza.app.main.widget;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.onetap.clean.guarder.R;

public class GuidanceDialog_ViewBinding implements Unbinder {
    public GuidanceDialog target;

    @UiThread
    public GuidanceDialog_ViewBinding(GuidanceDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has the wrong type; the quoted
        // field name is used in that error message.
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_guidance_close, "field 'mIvClose'", ImageView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_guidance_confirm, "field 'mTvConfirm'", TextView.class);
        target.mIvItemOne = Utils.findRequiredViewAsType(source, R.id.iv_item_one, "field 'mIvItemOne'", ImageView.class);
        target.mTvText1 = Utils.findRequiredViewAsType(source, R.id.tv_guidance_text1, "field 'mTvText1'", TextView.class);
        target.mIvItemTwo = Utils.findRequiredViewAsType(source, R.id.iv_item_two, "field 'mIvItemTwo'", ImageView.class);
        target.mTvText2 = Utils.findRequiredViewAsType(source, R.id.tv_guidance_text2, "field 'mTvText2'", TextView.class);
        target.mIvItemThree = Utils.findRequiredViewAsType(source, R.id.iv_item_three, "field 'mIvItemThree'", ImageView.class);
        target.mTvText3 = Utils.findRequiredViewAsType(source, R.id.tv_guidance_text3, "field 'mTvText3'", TextView.class);
        target.mTvText4 = Utils.findRequiredViewAsType(source, R.id.tv_guidance_text4, "field 'mTvText4'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is cleared before the fields, so a second unbind sees null and throws
        // IllegalStateException instead of running twice.
        GuidanceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;
        target.mTvConfirm = null;
        target.mIvItemOne = null;
        target.mTvText1 = null;
        target.mIvItemTwo = null;
        target.mTvText2 = null;
        target.mIvItemThree = null;
        target.mTvText3 = null;
        target.mTvText4 = null;
    }
}
