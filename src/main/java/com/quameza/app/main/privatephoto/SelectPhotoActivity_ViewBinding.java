/*
 * Attaches the grid, confirm button and toolbar of SelectPhotoActivity to its fields and sends
 * confirm taps to onViewClicked. The fields are filled in the constructor and cleared in unbind,
 * which must run only once.
 */
package com.quameza.app.main.privatephoto;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

public class SelectPhotoActivity_ViewBinding implements Unbinder {
  public SelectPhotoActivity target;

  /**
   * Kept so that unbind can clear the button's click listener after the target's field has been
   * set to null.
   */
  public View tvConfirmView;

  @UiThread
  public SelectPhotoActivity_ViewBinding(final SelectPhotoActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing or the view has another type, so a
    // mismatched layout fails right away.
    target.recyclerView = Utils.findRequiredViewAsType(
        source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // Taps pass through DebouncingOnClickListener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPhotoActivity target = this.target;
    // Unbinding twice throws because the first call has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvConfirm = null;
    target.myToolbar = null;

    // Removing the listener stops a queued tap from calling onViewClicked after the bindings are
    // cleared.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
