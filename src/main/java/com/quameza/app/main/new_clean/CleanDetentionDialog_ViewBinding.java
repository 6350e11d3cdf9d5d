/*
 * Created with the dialog and its root view, it assigns the dialog's text and image fields by id.
 * It also keeps the three clickable views so unbind can detach their listeners. unbind may run
 * once; a second call throws.
 */
package com.quameza.app.main.new_clean;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.onetap.clean.guarder.R;

/**
 * Assigns the dialog's view fields and routes clicks on quit, cancel and close to onViewClicked.
 */
public class CleanDetentionDialog_ViewBinding implements Unbinder {
  public CleanDetentionDialog target;

  public View quitView;

  public View cancelView;

  public View closeView;

  @UiThread
  public CleanDetentionDialog_ViewBinding(CleanDetentionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong type, and the
    // description string names the field in that error.
    target.mTvDialogCenterText = Utils.findRequiredViewAsType(source, R.id.tv_dialog_text, "field 'mTvDialogCenterText'", TextView.class);
    // The view serves both as a field and as a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'mTvQuit' and method 'onViewClicked'");
    target.mTvQuit = Utils.castView(view, R.id.tv_quit, "field 'mTvQuit'", TextView.class);
    quitView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'mIvDialogClose' and method 'onViewClicked'");
    target.mIvDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'mIvDialogClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The top image is bound as a field only and gets no click handler.
    target.mIvBgTop = Utils.findRequiredViewAsType(source, R.id.iv_dialog_top_image, "field 'mIvBgTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanDetentionDialog target = this.target;
    // target is nulled on the first unbind, which is what makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDialogCenterText = null;
    target.mTvQuit = null;
    target.mTvCancel = null;
    target.mIvDialogClose = null;
    target.mIvBgTop = null;

    // Listeners are cleared so the views no longer reach the dialog through the click lambdas.
    quitView.setOnClickListener(null);
    quitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
