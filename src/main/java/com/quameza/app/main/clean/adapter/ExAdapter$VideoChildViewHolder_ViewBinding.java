/*
 * Binds the six view fields of an ExAdapter.VideoChildViewHolder to views of its row by id, and
 * clears them again on unbind. The constructor runs when the holder calls ButterKnife.bind, and
 * unbind may run only once per binding.
 */
package com.quameza.app.main.clean.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.onetap.clean.guarder.R;

public class ExAdapter$VideoChildViewHolder_ViewBinding implements Unbinder {
  public ExAdapter.VideoChildViewHolder target;

  @UiThread
  public ExAdapter$VideoChildViewHolder_ViewBinding(ExAdapter.VideoChildViewHolder target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the row has no view with that id instead of
    // throwing.
    target.ivIcon = Utils.findOptionalViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findOptionalViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvSize = Utils.findOptionalViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    // ivSelectStatus is taken from the iv_jiantou id, not from iv_select_status.
    target.ivSelectStatus = Utils.findOptionalViewAsType(source, R.id.iv_jiantou, "field 'ivSelectStatus'", ImageView.class);
    target.rlRoot = Utils.findOptionalViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExAdapter.VideoChildViewHolder target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvSize = null;
    target.ivSelectStatus = null;
    target.rlRoot = null;
  }
}
