/*
 * ButterKnife binding for GuideUseageDialog that assigns the button and content text fields and
 * routes button clicks to onViewClicked. The button view is also kept in actionView, so unbind can
 * remove the listener that calls into the dialog.
 */
package com.quameza.app.main.lock;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.onetap.clean.guarder.R;

public class GuideUseageDialog_ViewBinding implements Unbinder {
    public GuideUseageDialog target;

    public View actionView;

    @UiThread
    public GuideUseageDialog_ViewBinding(GuideUseageDialog target, View source) {
        this.target = target;

        // A single lookup serves both the field and the click wiring; the description string names
        // both for the missing-view error.
        View view = Utils.findRequiredView(source, R.id.bt_action, "field 'btAction' and method 'onViewClicked'");
        target.btAction = Utils.castView(view, R.id.bt_action, "field 'btAction'", Button.class);
        actionView = view;
        // Clicks reach onViewClicked only through DebouncingOnClickListener.doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideUseageDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btAction = null;
        target.tvContent = null;

        // Removing the listener means a click after unbind no longer calls onViewClicked on a
        // dialog whose fields are null.
        actionView.setOnClickListener(null);
        actionView = null;
    }
}
