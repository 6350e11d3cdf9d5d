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
 * Binds the title, cancel and confirm views of BaseDialog and sends clicks on either button to the
 * same onViewClicked.
 */
public class BaseDialog_ViewBinding implements Unbinder {
  private BaseDialog target;

  private View view_tv_cancel;

  private View view_tv_confirm;

  @UiThread
  public BaseDialog_ViewBinding(final BaseDialog target, View source) {
    this.target = target;

    View view;
    // All three ids must exist in dialog_base together with the subclass layout, or binding throws
    // during onCreate.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view_tv_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked button is passed as the argument, so a subclass override of onViewClicked
        // can tell cancel from confirm by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view_tv_confirm = view;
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
    BaseDialog target = this.target;
    // The target is nulled on the first call, so a second unbind is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // Removing both listeners drops their references to the dialog after unbind.
    view_tv_cancel.setOnClickListener(null);
    view_tv_cancel = null;
    view_tv_confirm.setOnClickListener(null);
    view_tv_confirm = null;
  }
}
