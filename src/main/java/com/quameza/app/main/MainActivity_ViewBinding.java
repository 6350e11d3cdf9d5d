/*
 * Connects MainActivity to its layout in the same pattern. Nine views (the score and clean-size
 * texts and containers, the drag label and the Lottie view) are looked up and stored in the
 * activity's fields. Seven clickable views, fl_1 to fl_6 plus rl_main, each get a debouncing
 * listener that forwards to onViewClicked. unbind clears those fields and listeners and throws if
 * called twice.
 */
package com.quameza.app.main;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.onetap.clean.guarder.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already released.
   */
  public MainActivity target;

  public View fl1View;

  public View fl2View;

  public View fl3View;

  /**
   * Kept, like the tile views, only so unbind can detach its listener.
   */
  public View rlMainView;

  public View fl4View;

  public View fl5View;

  public View fl6View;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so the layout must
    // supply all nine.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvCenterUnit = Utils.findRequiredViewAsType(source, R.id.tv_center_unit, "field 'tvCenterUnit'", TextView.class);
    target.tvCenterText = Utils.findRequiredViewAsType(source, R.id.tv_center_text, "field 'tvCenterText'", TextView.class);
    target.tvCleanSize = Utils.findRequiredViewAsType(source, R.id.tv_clean_size, "field 'tvCleanSize'", TextView.class);
    target.tvCleanUnit = Utils.findRequiredViewAsType(source, R.id.tv_clean_unit, "field 'tvCleanUnit'", TextView.class);
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    // llCleanSize is read as a RelativeLayout while llScore is a LinearLayout; changing either
    // view's type in the layout makes this lookup throw.
    target.llCleanSize = Utils.findRequiredViewAsType(source, R.id.ll_clean_size, "field 'llCleanSize'", RelativeLayout.class);
    target.tvDragLabel = Utils.findRequiredViewAsType(source, R.id.tv_drag_label, "field 'tvDragLabel'", TextView.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_1, "method 'onViewClicked'");
    fl1View = view;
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
    // rl_main is bound to the same onViewClicked as the tiles, so that method receives this view
    // too.
    view = Utils.findRequiredView(source, R.id.rl_main, "method 'onViewClicked'");
    rlMainView = view;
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
    MainActivity target = this.target;
    // A second unbind throws rather than touching fields already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvCenterUnit = null;
    target.tvCenterText = null;
    target.tvCleanSize = null;
    target.tvCleanUnit = null;
    target.llScore = null;
    target.llCleanSize = null;
    target.tvDragLabel = null;
    target.mLottieAnimationView = null;

    // Removing each listener cuts the references from the views back to the activity.
    fl1View.setOnClickListener(null);
    fl1View = null;
    fl2View.setOnClickListener(null);
    fl2View = null;
    fl3View.setOnClickListener(null);
    fl3View = null;
    rlMainView.setOnClickListener(null);
    rlMainView = null;
    fl4View.setOnClickListener(null);
    fl4View = null;
    fl5View.setOnClickListener(null);
    fl5View = null;
    fl6View.setOnClickListener(null);
    fl6View = null;
  }
}
