/*
 * Connects MainActivityB to its layout using Butterknife's helpers. The constructor looks up each
 * view by ID, casts it and assigns it to the activity's public fields. For eight views it also
 * attaches a click listener that forwards to onViewClicked, and it keeps those views in fields so
 * unbind can detach their listeners after clearing the activity's view fields. initView reads
 * several of these fields without null checks, so binding has to happen first, and unbind may run
 * only once.
 */
package com.quameza.app.main;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quameza.app.main.view.DiffuseView;
import com.quameza.app.view.CircleProgressView;
import com.onetap.clean.guarder.R;

public class MainActivityB_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  public MainActivityB target;

  /**
   * Each of the eight view fields here holds a clickable view only so that unbind can remove its
   * listener.
   */
  public View insideCircleView;

  public View titleView;

  public View boostView;

  public View batterySaverView;

  public View moreFunctionView;

  public View coolerView;

  public View wechatView;

  public View videoClearView;

  @UiThread
  public MainActivityB_ViewBinding(final MainActivityB target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTvCleanTip = Utils.findRequiredViewAsType(source, R.id.tv_clean_tip, "field 'mTvCleanTip'", TextView.class);
    target.mDiffuseView = Utils.findRequiredViewAsType(source, R.id.diffuse_view, "field 'mDiffuseView'", DiffuseView.class);
    // Views that take a click handler are found uncast first, so the same reference can be both
    // assigned to the field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_inside_circle, "field 'mIvInsideCircle' and method 'onViewClicked'");
    target.mIvInsideCircle = Utils.castView(view, R.id.iv_inside_circle, "field 'mIvInsideCircle'", ImageView.class);
    insideCircleView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the clicked
    // view, whose ID selects the case in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvOuterCircle = Utils.findRequiredViewAsType(source, R.id.iv_outer_circle, "field 'mIvOuterCircle'", ImageView.class);
    target.mCircleProgressView = Utils.findRequiredViewAsType(source, R.id.circle_progress_view, "field 'mCircleProgressView'", CircleProgressView.class);
    target.tvVideoClear = Utils.findRequiredViewAsType(source, R.id.tv_video_clear, "field 'tvVideoClear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tvClean'", TextView.class);
    target.tvBoost = Utils.findRequiredViewAsType(source, R.id.tv_boost, "field 'tvBoost'", TextView.class);
    target.tvBatterySaver = Utils.findRequiredViewAsType(source, R.id.tv_battery_saver, "field 'tvBatterySaver'", TextView.class);
    target.tvCooler = Utils.findRequiredViewAsType(source, R.id.tv_cooler, "field 'tvCooler'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.tvMoreFunction = Utils.findRequiredViewAsType(source, R.id.tv_more_function, "field 'tvMoreFunction'", TextView.class);
    // The tile containers are bound only for clicks, and their IDs match the cases in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.fl_boost, "method 'onViewClicked'");
    boostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_battery_saver, "method 'onViewClicked'");
    batterySaverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_more_function, "method 'onViewClicked'");
    moreFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_cooler, "method 'onViewClicked'");
    coolerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_video_clear, "method 'onViewClicked'");
    videoClearView = view;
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
    MainActivityB target = this.target;
    // target is cleared before anything else, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the activity's null checks, such as the one in showCleanTip, see that the
    // views are gone.
    target.mTvCleanTip = null;
    target.mDiffuseView = null;
    target.mIvInsideCircle = null;
    target.mIvOuterCircle = null;
    target.mCircleProgressView = null;
    target.tvVideoClear = null;
    target.tvTitle = null;
    target.tvClean = null;
    target.tvBoost = null;
    target.tvBatterySaver = null;
    target.tvCooler = null;
    target.tvWechat = null;
    target.tvMoreFunction = null;

    // Listeners are removed so the views no longer reach the activity through them.
    insideCircleView.setOnClickListener(null);
    insideCircleView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    boostView.setOnClickListener(null);
    boostView = null;
    batterySaverView.setOnClickListener(null);
    batterySaverView = null;
    moreFunctionView.setOnClickListener(null);
    moreFunctionView = null;
    coolerView.setOnClickListener(null);
    coolerView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    videoClearView.setOnClickListener(null);
    videoClearView = null;
  }
}
