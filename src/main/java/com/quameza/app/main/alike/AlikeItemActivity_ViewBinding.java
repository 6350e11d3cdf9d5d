/*
 * Binds the eight views of AlikeItemActivity's layout into the activity's fields and clears them
 * again. The constructor looks up each view by id in source and casts it to the field's type,
 * failing with the quoted field name in the message when a view is missing or of another type.
 * unbind nulls the same fields and may run only once.
 */
package com.quameza.app.main.alike;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

public class AlikeItemActivity_ViewBinding implements Unbinder {
  public AlikeItemActivity target;

  @UiThread
  public AlikeItemActivity_ViewBinding(AlikeItemActivity target, View source) {
    this.target = target;

    target.mMyToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mMyToolbar'", MyToolbar.class);
    target.mTvNoFindText = Utils.findRequiredViewAsType(source, R.id.tv_no_find_text, "field 'mTvNoFindText'", TextView.class);
    target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
    target.mTvCacheText = Utils.findRequiredViewAsType(source, R.id.tv_cache_text, "field 'mTvCacheText'", TextView.class);
    target.mLlCenterNone = Utils.findRequiredViewAsType(source, R.id.ll_center_none, "field 'mLlCenterNone'", LinearLayout.class);
    target.mBtAlikeItemClean = Utils.findRequiredViewAsType(source, R.id.bt_alike_item_clean, "field 'mBtAlikeItemClean'", Button.class);
    target.mIvSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'mIvSelectAll'", ImageView.class);
    target.mViewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'mViewRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlikeItemActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.mMyToolbar = null;
    target.mTvNoFindText = null;
    target.mTvSelectAll = null;
    target.mTvCacheText = null;
    target.mLlCenterNone = null;
    target.mBtAlikeItemClean = null;
    target.mIvSelectAll = null;
    target.mViewRecycler = null;
  }
}
