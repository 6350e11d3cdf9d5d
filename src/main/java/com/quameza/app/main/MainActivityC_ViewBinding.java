/*
 * Connects MainActivityC to its layout. The constructor looks up the drag label, pager and
 * indicator and stores them in the fragment's fields, then gives each of the six tiles fl_1 to
 * fl_6 a debouncing click listener that forwards to onViewClicked. unbind reverses this, nulling
 * the fragment's fields and detaching each listener; a second call throws.
 */
package com.quameza.app.main;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quameza.app.view.MyViewPager;
import com.onetap.clean.guarder.R;

public class MainActivityC_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public MainActivityC target;

  /**
   * Each tile view is kept only so unbind can detach its listener.
   */
  public View fl1View;

  public View fl2View;

  public View fl3View;

  public View fl4View;

  public View fl5View;

  public View fl6View;

  @UiThread
  public MainActivityC_ViewBinding(final MainActivityC target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain all three views.
    target.tvDragLabel = Utils.findRequiredViewAsType(source, R.id.tv_drag_label, "field 'tvDragLabel'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", MyViewPager.class);
    target.mLlIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'mLlIndicator'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_1, "method 'onViewClicked'");
    fl1View = view;
    // The debouncing listener drops clicks that arrive before it is re-enabled after the previous
    // one, so a fast double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_2, "method 'onViewClicked'");
    fl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_3, "method 'onViewClicked'");
    fl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_4, "method 'onViewClicked'");
    fl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_5, "method 'onViewClicked'");
    fl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_6, "method 'onViewClicked'");
    fl6View = view;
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
    MainActivityC target = this.target;
    // Guards against a second unbind touching fields already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDragLabel = null;
    target.mViewPager = null;
    target.mLlIndicator = null;

    // Detaching the listeners stops taps from reaching a fragment whose view fields are gone.
    fl1View.setOnClickListener(null);
    fl1View = null;
    fl2View.setOnClickListener(null);
    fl2View = null;
    fl3View.setOnClickListener(null);
    fl3View = null;
    fl4View.setOnClickListener(null);
    fl4View = null;
    fl5View.setOnClickListener(null);
    fl5View = null;
    fl6View.setOnClickListener(null);
    fl6View = null;
  }
}
