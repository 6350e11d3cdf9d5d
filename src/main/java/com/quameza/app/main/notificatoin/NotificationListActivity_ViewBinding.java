/*
 * Fills NotificationListActivity's view fields from a root view by id through ButterKnife's Utils,
 * and clears them on unbind. Each lookup is optional, so an id missing from the layout leaves its
 * field null instead of failing.
 */
package com.quameza.app.main.notificatoin;

import butterknife.internal.Utils;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.onetap.clean.guarder.R;

public class NotificationListActivity_ViewBinding implements Unbinder {
    public NotificationListActivity target;

    @UiThread
    public NotificationListActivity_ViewBinding(NotificationListActivity target, View source) {
        this.target = target;

        target.blockListTipView = Utils.findOptionalViewAsType(source, R.id.block_list_tip_view, "field 'blockListTipView'", ViewStub.class);

        target.blockListMenu = Utils.findOptionalViewAsType(source, R.id.block_list_menu, "field 'blockListMenu'", AppCompatImageView.class);

        target.flContainer = Utils.findOptionalViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);

        target.linStub = Utils.findOptionalViewAsType(source, R.id.lin_stub, "field 'linStub'", RelativeLayout.class);

        target.tvStart = Utils.findOptionalViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationListActivity target = this.target;
        // Unbinding is allowed once. target is nulled right after this check, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.blockListTipView = null;
        target.blockListMenu = null;
        target.flContainer = null;
        target.linStub = null;
        target.tvStart = null;
    }
}
