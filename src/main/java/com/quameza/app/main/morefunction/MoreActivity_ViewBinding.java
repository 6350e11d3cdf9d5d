/*
 * Connects the fourteen tool tiles of MoreActivity's layout to its onViewClicked method. The
 * constructor looks up each tile by id in the given root view and keeps a reference to it. It then
 * installs a Butter Knife DebouncingOnClickListener that forwards the click. unbind later removes
 * every listener and drops the references, and it may run only once per binding.
 */
package com.quameza.app.main.morefunction;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.onetap.clean.guarder.R;

public class MoreActivity_ViewBinding implements Unbinder {
  /**
   * The fragment that receives clicks; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  public MoreActivity target;

  /**
   * Each view field is kept only so that unbind can detach the listener installed on that view.
   */
  public View boostView;

  public View cleanView;

  public View deepBoostView;

  public View batteryView;

  public View coolerView;

  public View deepCleanView;

  public View notificationCleanerView;

  public View appManagerView;

  public View appLockView;

  public View downloadCleanView;

  public View wechatCleanerView;

  public View videoCleanerView;

  public View alikeView;

  public View privatePhotoView;

  /**
   * Runs on the UI thread because it changes views. source is the root view that must hold every
   * tile id below.
   */
  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target, View source) {
    this.target = target;

    // One local is reused for each lookup, while the matching field keeps the reference.
    View view;
    // findRequiredView throws IllegalStateException if the id is absent from source, and the
    // description string goes into that message. A layout missing any tile therefore fails at
    // binding time rather than on click.
    view = Utils.findRequiredView(source, R.id.tv_boost, "method 'onViewClicked'");
    boostView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive right after a handled one,
    // across all debounced views. Two quick taps on tiles therefore do not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every tile forwards to the same method, and MoreActivity tells them apart by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onViewClicked'");
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deep_boost, "method 'onViewClicked'");
    deepBoostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_battery, "method 'onViewClicked'");
    batteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cooler, "method 'onViewClicked'");
    coolerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deep_clean, "method 'onViewClicked'");
    deepCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notification_cleaner, "method 'onViewClicked'");
    notificationCleanerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_manager, "method 'onViewClicked'");
    appManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notification_app_lock, "method 'onViewClicked'");
    appLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_clean, "method 'onViewClicked'");
    downloadCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_cleaner, "method 'onViewClicked'");
    wechatCleanerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_cleaner, "method 'onViewClicked'");
    videoCleanerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alike, "method 'onViewClicked'");
    alikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_photo, "method 'onViewClicked'");
    privatePhotoView = view;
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
    // A second call finds target already null and throws, instead of failing on the nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // For each view the listener is removed first, because the next line clears the reference
    // needed to do it.
    boostView.setOnClickListener(null);
    boostView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    deepBoostView.setOnClickListener(null);
    deepBoostView = null;
    batteryView.setOnClickListener(null);
    batteryView = null;
    coolerView.setOnClickListener(null);
    coolerView = null;
    deepCleanView.setOnClickListener(null);
    deepCleanView = null;
    notificationCleanerView.setOnClickListener(null);
    notificationCleanerView = null;
    appManagerView.setOnClickListener(null);
    appManagerView = null;
    appLockView.setOnClickListener(null);
    appLockView = null;
    downloadCleanView.setOnClickListener(null);
    downloadCleanView = null;
    wechatCleanerView.setOnClickListener(null);
    wechatCleanerView = null;
    videoCleanerView.setOnClickListener(null);
    videoCleanerView = null;
    alikeView.setOnClickListener(null);
    alikeView = null;
    privatePhotoView.setOnClickListener(null);
    privatePhotoView = null;
  }
}
