/*
 * ButterKnife binding for GroupViewHolder. It finds the folder name label, the count label and the
 * nested RecyclerView by ID, each as a required view, and nulls them again on unbind.
 */
package com.quameza.app.main.privatephoto.viewholder;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.onetap.clean.guarder.R;

public class GroupViewHolder_ViewBinding implements Unbinder {
  public GroupViewHolder target;

  @UiThread
  public GroupViewHolder_ViewBinding(GroupViewHolder target, View source) {
    this.target = target;

    target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tvFolderName'", TextView.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    // GroupViewHolder's constructor reads this view's item animator right after binding, so a
    // missing recycler_view fails here first.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFolderName = null;
    target.tvSelectCount = null;
    target.recyclerView = null;
  }
}
