/*
 * Binds the animation view, toolbar and hint text of CourseAnimActivity's layout into its fields
 * by id, failing with the field name when a view is missing or of another type, and unbind clears
 * them again. unbind may run only once: it throws when target is already null.
 */
package com.quameza.app.main.anim;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

public class CourseAnimActivity_ViewBinding implements Unbinder {
  public CourseAnimActivity target;

  @UiThread
  public CourseAnimActivity_ViewBinding(CourseAnimActivity target, View source) {
    this.target = target;

    target.mLottieScan = Utils.findRequiredViewAsType(source, R.id.lottie_scan, "field 'mLottieScan'", LottieAnimationView.class);
    target.mMyToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mMyToolbar'", MyToolbar.class);
    target.mTvAnimHint = Utils.findRequiredViewAsType(source, R.id.tv_anim_hint, "field 'mTvAnimHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAnimActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is released first so the binding stops holding the activity before its fields
    // are cleared.
    this.target = null;

    target.mLottieScan = null;
    target.mMyToolbar = null;
    target.mTvAnimHint = null;
  }
}
