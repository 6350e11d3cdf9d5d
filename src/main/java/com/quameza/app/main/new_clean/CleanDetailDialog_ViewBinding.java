/*
 * Wires CleanDetailDialog's layout into its public view fields and routes four of those views to
 * its onViewClicked. The constructor fills all fifteen fields from the given root view. It keeps
 * its own references to the install, path, cancel and clean views so their listeners can be
 * removed later. unbind clears the dialog's fields and those listeners, and a second call throws.
 */
package com.quameza.app.main.new_clean;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quameza.app.main.view.FixLineTextView;
import com.onetap.clean.guarder.R;

public class CleanDetailDialog_ViewBinding implements Unbinder {
  public CleanDetailDialog target;

  public View installView;

  public View pathView;

  public View cancelView;

  public View cleanView;

  @UiThread
  public CleanDetailDialog_ViewBinding(CleanDetailDialog target, View source) {
    this.target = target;

    View view;
    target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    // Clickable views are found untyped first and then cast, so one reference serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_install, "field 'mTvInstall' and method 'onViewClicked'");
    target.mTvInstall = Utils.castView(view, R.id.tv_install, "field 'mTvInstall'", TextView.class);
    installView = view;
    // The debounced listener drops taps that follow a handled click too closely, so a double tap
    // cannot run the install or clean callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_path, "field 'mTvPath' and method 'onViewClicked'");
    target.mTvPath = Utils.castView(view, R.id.tv_path, "field 'mTvPath'", TextView.class);
    pathView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'mTvClean' and method 'onViewClicked'");
    target.mTvClean = Utils.castView(view, R.id.tv_clean, "field 'mTvClean'", TextView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCacheText = Utils.findRequiredViewAsType(source, R.id.tv_cache_text, "field 'mTvCacheText'", TextView.class);
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    target.mRlClean = Utils.findRequiredViewAsType(source, R.id.rl_clean, "field 'mRlClean'", RelativeLayout.class);
    // tvPathName is bound as FixLineTextView, so the layout view must be of that class for the
    // cast to succeed.
    target.tvPathName = Utils.findRequiredViewAsType(source, R.id.tv_path_name, "field 'tvPathName'", FixLineTextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the dialog's fields be cleared after this.target is already null.
    CleanDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any later access to these fields in the dialog sees null.
    target.mIvAppIcon = null;
    target.mTvAppName = null;
    target.mTvInstall = null;
    target.mTvSize = null;
    target.mTvVersion = null;
    target.mTvDate = null;
    target.mTvPath = null;
    target.mTvCancel = null;
    target.mTvClean = null;
    target.mTvCacheText = null;
    target.mTvCache = null;
    target.mRlClean = null;
    target.tvPathName = null;
    target.container = null;
    target.mScrollView = null;

    // Listeners go last; each is removed before its reference is cleared.
    installView.setOnClickListener(null);
    installView = null;
    pathView.setOnClickListener(null);
    pathView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
  }
}
