/*
 * Connects a SettingsActivity fragment to its layout. The constructor assigns three views to the
 * fragment's fields and sets a debouncing click listener on four rows. Each listener calls the
 * fragment's onViewClicked, which chooses the page to open by the row's id. The rows are kept only
 * so unbind can detach their listeners. Call unbind once after construction; a second call throws
 * IllegalStateException.
 */
package com.quameza.app.main.setting;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.onetap.clean.guarder.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    public SettingsActivity target;
    public View svTermServiceView;
    public View svPrivacyView;
    public View svContactUsView;
    public View svNotificationView;

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        // A missing id or wrong view type throws an IllegalStateException naming the quoted field,
        // so layout changes fail at bind time.
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
        target.settingAd = Utils.findRequiredViewAsType(source, R.id.setting_ad, "field 'settingAd'", FrameLayout.class);
        target.scrollviewSetting = Utils.findRequiredViewAsType(source, R.id.scrollview_setting, "field 'scrollviewSetting'", NestedScrollView.class);
        View view;
        // The rows have no field in the fragment, only a click method, so no cast is needed and
        // this binding keeps the only reference to each row.
        view = Utils.findRequiredView(source, R.id.sv_term_service, "method 'onViewClicked'");
        svTermServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_privacy, "method 'onViewClicked'");
        svPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_contact_us, "method 'onViewClicked'");
        svContactUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_notification, "method 'onViewClicked'");
        svNotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        // A null target marks a binding that was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvDays = null;
        target.settingAd = null;
        target.scrollviewSetting = null;

        // The listeners capture target, so removing them lets the views stop referring to the
        // fragment.
        svTermServiceView.setOnClickListener(null);
        svTermServiceView = null;
        svPrivacyView.setOnClickListener(null);
        svPrivacyView = null;
        svContactUsView.setOnClickListener(null);
        svContactUsView = null;
        svNotificationView.setOnClickListener(null);
        svNotificationView = null;
    }
}
