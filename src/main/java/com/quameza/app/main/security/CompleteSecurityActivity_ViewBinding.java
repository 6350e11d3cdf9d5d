/*
 * Binds the views of the completed-scan screen to the activity's public fields and clears them
 * again. The constructor looks up each view by id in the given root and assigns it to the target,
 * so the fields are filled before the activity's code uses them. unbind nulls those same fields
 * and the stored target.
 */
package com.quameza.app.main.security;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

public class CompleteSecurityActivity_ViewBinding implements Unbinder {
    public CompleteSecurityActivity target;

    @UiThread
    public CompleteSecurityActivity_ViewBinding(CompleteSecurityActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name only appears in that error message.
        target.tickView = Utils.findRequiredViewAsType(source, R.id.tick_view, "field 'tickView'", ImageView.class);
        target.tvOptimizeInfo = Utils.findRequiredViewAsType(source, R.id.tv_optimize_info, "field 'tvOptimizeInfo'", TextView.class);
        target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
        target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flAdContainer'", FrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.linSecond = Utils.findRequiredViewAsType(source, R.id.lin_second, "field 'linSecond'", LinearLayout.class);
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompleteSecurityActivity target = this.target;
        // A second unbind call fails here, since the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target first means the binding no longer holds the activity once
        // unbind returns.
        this.target = null;

        target.tickView = null;
        target.tvOptimizeInfo = null;
        target.llText = null;
        target.flAdContainer = null;
        target.scrollView = null;
        target.linSecond = null;
        target.myToolbar = null;
    }
}
