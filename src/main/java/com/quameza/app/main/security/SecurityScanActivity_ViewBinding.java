/*
 * Connects a SecurityScanActivity to its layout. The constructor finds each required view in
 * source by id, casts it to the declared type and assigns it to the activity's field. On five of
 * those views it installs a click listener that calls the activity's onViewClicked with the
 * clicked view, so the activity must tell the five apart by view id. The binding keeps those five
 * views so that unbind can later remove their listeners. Construct once with the inflated view,
 * then call unbind exactly once; a second call throws IllegalStateException.
 */
package com.quameza.app.main.security;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.view.SecurityScanView;
import com.onetap.clean.guarder.R;

public class SecurityScanActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its marker that the
     * bindings were already cleared.
     */
    public SecurityScanActivity target;
    /**
     * These five views are held only so unbind can detach the listeners set on them.
     */
    public View imageBackSecurityView;
    public View imageBackSecurity2View;
    public View linAppLockView;
    public View linClipbrdView;
    public View tvBottomClickView;

    @UiThread
    public SecurityScanActivity_ViewBinding(final SecurityScanActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws an IllegalStateException naming the quoted field
        // if the id is absent from source or the view has another type, so a layout change fails
        // here rather than as a later NullPointerException.
        target.securityScanListView = Utils.findRequiredViewAsType(source, R.id.security_scan_list_view, "field 'securityScanListView'", SecurityScanView.class);
        target.lottieScan = Utils.findRequiredViewAsType(source, R.id.lottie_scan, "field 'lottieScan'", LottieAnimationView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        target.rlFirst = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rlFirst'", LinearLayout.class);
        target.rlSecond = Utils.findRequiredViewAsType(source, R.id.rl_second, "field 'rlSecond'", RelativeLayout.class);
        // Reused for each clickable view, which must stay in hand after the cast because the
        // listener is set on it and it is saved for unbind.
        View view;
        // Clickable views are looked up and cast in two steps, and the message names both the
        // field and the method, so an error shows which binding failed.
        view = Utils.findRequiredView(source, R.id.image_back_security, "field 'imageBackSecurity' and method 'onViewClicked'");
        target.imageBackSecurity = Utils.castView(view, R.id.image_back_security, "field 'imageBackSecurity'", ImageView.class);
        imageBackSecurityView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // finished being handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Clicks arrive through doClick of DebouncingOnClickListener, not through onClick
                // directly.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_back_security2, "field 'imageBackSecurity2' and method 'onViewClicked'");
        target.imageBackSecurity2 = Utils.castView(view, R.id.image_back_security2, "field 'imageBackSecurity2'", ImageView.class);
        imageBackSecurity2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvStatuDetail = Utils.findRequiredViewAsType(source, R.id.tv_statu_detail, "field 'tvStatuDetail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_app_lock, "field 'linAppLock' and method 'onViewClicked'");
        target.linAppLock = Utils.castView(view, R.id.lin_app_lock, "field 'linAppLock'", LinearLayout.class);
        linAppLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_clipbrd, "field 'linClipbrd' and method 'onViewClicked'");
        target.linClipbrd = Utils.castView(view, R.id.lin_clipbrd, "field 'linClipbrd'", LinearLayout.class);
        linClipbrdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linBottomClipbrd = Utils.findRequiredViewAsType(source, R.id.lin_bottom_clipbrd, "field 'linBottomClipbrd'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_bottom_click, "field 'tvBottomClick' and method 'onViewClicked'");
        target.tvBottomClick = Utils.castView(view, R.id.tv_bottom_click, "field 'tvBottomClick'", TextView.class);
        tvBottomClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAppsize = Utils.findRequiredViewAsType(source, R.id.tv_appsize, "field 'tvAppsize'", TextView.class);
        target.linDanger = Utils.findRequiredViewAsType(source, R.id.lin_danger, "field 'linDanger'", LinearLayout.class);
        target.llNoAntivirus = Utils.findRequiredViewAsType(source, R.id.ll_no_antivirus, "field 'llNoAntivirus'", LinearLayout.class);
        target.llProtection = Utils.findRequiredViewAsType(source, R.id.ll_protection, "field 'llProtection'", LinearLayout.class);
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        target.llSafe = Utils.findRequiredViewAsType(source, R.id.ll_safe, "field 'llSafe'", LinearLayout.class);
        target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local before the null check lets the rest of the method clear that
        // activity's fields after this.target is already null.
        SecurityScanActivity target = this.target;
        // A second unbind reaches here with null and throws, instead of failing on the
        // already-nulled view fields below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields lets its views be collected even if the activity object
        // itself lives on.
        target.securityScanListView = null;
        target.lottieScan = null;
        target.tvNum = null;
        target.tvProblemNum = null;
        target.rlFirst = null;
        target.rlSecond = null;
        target.imageBackSecurity = null;
        target.imageBackSecurity2 = null;
        target.tvStatus = null;
        target.tvStatuDetail = null;
        target.linAppLock = null;
        target.linClipbrd = null;
        target.linBottomClipbrd = null;
        target.tvBottomClick = null;
        target.tvAppsize = null;
        target.linDanger = null;
        target.llNoAntivirus = null;
        target.llProtection = null;
        target.llHistory = null;
        target.llSafe = null;
        target.linTop = null;

        // Each listener is an anonymous class that captures target, so removing it drops the
        // view's reference back to the activity; the view fields are nulled only afterwards
        // because this call needs them.
        imageBackSecurityView.setOnClickListener(null);
        imageBackSecurityView = null;
        imageBackSecurity2View.setOnClickListener(null);
        imageBackSecurity2View = null;
        linAppLockView.setOnClickListener(null);
        linAppLockView = null;
        linClipbrdView.setOnClickListener(null);
        linClipbrdView = null;
        tvBottomClickView.setOnClickListener(null);
        tvBottomClickView = null;
    }
}
