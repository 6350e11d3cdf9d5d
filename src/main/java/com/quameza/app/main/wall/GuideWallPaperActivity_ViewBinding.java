/*
 * Binds the required tv_title TextView into mTvText, which GuideWallPaperActivity.initData writes
 * its title into. unbind clears the field.
 */
package com.quameza.app.main.wall;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.onetap.clean.guarder.R;

public class GuideWallPaperActivity_ViewBinding implements Unbinder {
  public GuideWallPaperActivity target;

  @UiThread
  public GuideWallPaperActivity_ViewBinding(GuideWallPaperActivity target, View source) {
    this.target = target;

    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideWallPaperActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvText = null;
  }
}
