/*
 * Binds AppLockGuideActivity's list and action button, and routes button taps to onViewClicked
 * through a DebouncingOnClickListener. That listener drops a tap that comes too soon after
 * another, so the pattern screen is not opened twice. The button view is kept so unbind can detach
 * the click listener as well as clear the fields.
 */
package com.quameza.app.main.lock;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.onetap.clean.guarder.R;

public class AppLockGuideActivity_ViewBinding implements Unbinder {
    public AppLockGuideActivity target;

    public View btActionClickListener;

    @UiThread
    public AppLockGuideActivity_ViewBinding(AppLockGuideActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // The view is found once, then cast, so the same View serves as the field and carries the
        // click listener.
        View btActionView = Utils.findRequiredView(source, R.id.bt_action, "field 'btAction' and method 'onViewClicked'");
        target.btAction = Utils.castView(btActionView, R.id.bt_action, "field 'btAction'", TextView.class);
        btActionClickListener = btActionView;
        btActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AppLockGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.btAction = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        btActionClickListener.setOnClickListener(null);
        this.btActionClickListener = null;
    }
}
