/*
 * Binds GuideWallPaperActivity2's views in the Butter Knife style. The constructor finds each
 * required view under source, casts it to the field's type and stores it in the activity's public
 * fields. It also puts debouncing click listeners on the back icon and action button, which both
 * forward to onViewClicked. unbind undoes this: it drops the target, nulls every field and removes
 * both listeners. It must run on the UI thread after the layout is inflated, and unbind can
 * succeed only once.
 */
package com.quameza.app.main.wall;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quameza.app.view.RoundImageView;
import com.onetap.clean.guarder.R;

public class GuideWallPaperActivity2_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  public GuideWallPaperActivity2 target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  public View viewIvBack;

  public View viewBtAction;

  @UiThread
  public GuideWallPaperActivity2_ViewBinding(final GuideWallPaperActivity2 target, View source) {
    this.target = target;

    View view;
    // The description text is used in the exception thrown when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Butter Knife's debouncing listener drops a repeated click until the first one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four image tiles and the four layouts below get no listener here.
    // GuideWallPaperActivity2 adds the tile click handlers itself in beginSetup.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", RoundImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", RoundImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", RoundImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_action, "field 'btAction' and method 'onViewClicked'");
    target.btAction = Utils.castView(view, R.id.bt_action, "field 'btAction'", Button.class);
    viewBtAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select_1, "field 'ivSelect1'", ImageView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select_2, "field 'ivSelect2'", ImageView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.ivSelect3 = Utils.findRequiredViewAsType(source, R.id.iv_select_3, "field 'ivSelect3'", ImageView.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    target.ivSelect4 = Utils.findRequiredViewAsType(source, R.id.iv_select_4, "field 'ivSelect4'", ImageView.class);
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideWallPaperActivity2 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.btAction = null;
    target.ivSelect1 = null;
    target.rl1 = null;
    target.ivSelect2 = null;
    target.rl2 = null;
    target.ivSelect3 = null;
    target.rl3 = null;
    target.ivSelect4 = null;
    target.rl4 = null;

    // Detaching the listeners ensures later taps no longer reach onViewClicked on the released
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtAction.setOnClickListener(null);
    viewBtAction = null;
  }
}
