/*
 * Attaches the list, toolbar and hide button of PrivatePhotoSelectedActivity to its fields and
 * routes taps on the button to onViewClicked. The constructor does all of the lookups and unbind
 * reverses them, so the target's fields are only usable between the two calls.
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

public class PrivatePhotoSelectedActivity_ViewBinding implements Unbinder {
  public PrivatePhotoSelectedActivity target;

  /**
   * Keeps the button's view so that unbind can detach its click listener even after the target's
   * field has been cleared.
   */
  public View tvGoneView;

  @UiThread
  public PrivatePhotoSelectedActivity_ViewBinding(final PrivatePhotoSelectedActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the layout lacks the id or the view has the wrong type,
    // so a layout mismatch fails at bind time rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source,
        R.id.recycler_view , "field 'recyclerView'", RecyclerView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
    // The button is looked up once and used for both the tvGone field and the click hook.
    view = Utils.findRequiredView(source, R.id.tv_gone, "field 'tvGone' and method 'onViewClicked'");
    target.tvGone = Utils.castView(view, R.id.tv_gone, "field 'tvGone'", TextView.class);
    tvGoneView = view;
    // Taps pass through DebouncingOnClickListener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivatePhotoSelectedActivity target = this.target;
    // A second unbind finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.myToolbar = null;
    target.tvGone = null;

    // Detaching the listener stops a late tap from calling onViewClicked on a screen that has been
    // unbound.
    tvGoneView.setOnClickListener(null);
    tvGoneView = null;
  }
}
