/*
 * ButterKnife binding that fills ChildViewHolder's five view fields from the item view by ID, and
 * clears them again on unbind. Every lookup is required, so a layout missing any of these IDs
 * fails when the holder is created.
 */
package com.quameza.app.main.privatephoto.viewholder;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.onetap.clean.guarder.R;

public class ChildViewHolder_ViewBinding implements Unbinder {
  public ChildViewHolder target;

  @UiThread
  public ChildViewHolder_ViewBinding(ChildViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvLastCount = Utils.findRequiredViewAsType(source, R.id.tv_last_count, "field 'tvLastCount'", TextView.class);
    // view_bg is bound as a plain View, so no type check is made.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivSelect = null;
    target.tvLastCount = null;
    target.viewBg = null;
    target.ivVideo = null;
  }
}
