/*
 * Binds the views of a GridViewReceiveFilesActivity layout into that activity's fields, and later
 * clears them. The constructor looks up nine views by resource id in the source view and casts
 * each one to its field's widget type. unbind nulls the same fields and the stored target, so
 * calling unbind a second time throws.
 */
package com.quameza.app.main.file;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.onetap.clean.guarder.R;

public class GridViewReceiveFilesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses a null here to detect a
   * repeated call.
   */
  public GridViewReceiveFilesActivity target;

  @UiThread
  public GridViewReceiveFilesActivity_ViewBinding(GridViewReceiveFilesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so the layout must contain every one of these nine views.
    target.gridFragment = Utils.findRequiredViewAsType(source, R.id.grid_fragment, "field 'gridFragment'", GridView.class);
    target.tvSizeSelect = Utils.findRequiredViewAsType(source, R.id.tv_size_select, "field 'tvSizeSelect'", TextView.class);
    target.tvSelectSize = Utils.findRequiredViewAsType(source, R.id.tv_select_size, "field 'tvSelectSize'", TextView.class);
    target.checkboxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvDetailDelete = Utils.findRequiredViewAsType(source, R.id.tv_detail_delete, "field 'tvDetailDelete'", TextView.class);
    target.gridFragmentNull = Utils.findRequiredViewAsType(source, R.id.grid_fragment_null, "field 'gridFragmentNull'", RelativeLayout.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridViewReceiveFilesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the check above.
    this.target = null;

    target.gridFragment = null;
    target.tvSizeSelect = null;
    target.tvSelectSize = null;
    target.checkboxAll = null;
    target.tvBarTitle = null;
    target.ivClose = null;
    target.tvDetailDelete = null;
    target.gridFragmentNull = null;
    target.linBottom = null;
  }
}
