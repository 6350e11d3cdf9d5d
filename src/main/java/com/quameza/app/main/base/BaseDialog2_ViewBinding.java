// Generated code from Butter Knife. Do not modify!
package com.quameza.app.main.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onetap.clean.guarder.R;

/**
 * Fills BaseDialog2's title and button fields from the dialog's views and routes button clicks to
 * onViewClicked. unbind reverses every assignment.
 */
public class BaseDialog2_ViewBinding implements Unbinder {
  private BaseDialog2 target;

  private View view_tv_button;

  @UiThread
  public BaseDialog2_ViewBinding(final BaseDialog2 target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if dialog_base2 lacks the id or the view is of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    view_tv_button = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables
    // clicks, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDialog2 target = this.target;
    // A second unbind throws, so this must be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvButton = null;

    // Clearing the listener drops the anonymous class's reference to the dialog.
    view_tv_button.setOnClickListener(null);
    view_tv_button = null;
  }
}
