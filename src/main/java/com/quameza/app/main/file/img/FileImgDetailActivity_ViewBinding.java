/*
 * Fills FileImgDetailActivity's close button, tab indicator and pager fields from the source view,
 * and nulls them on unbind. findRequiredViewAsType throws if any of the three ids is absent or
 * points to a view of another type.
 */
package com.quameza.app.main.file.img;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quameza.app.main.widget.NoScrollViewPager;
import com.onetap.clean.guarder.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FileImgDetailActivity_ViewBinding implements Unbinder {
  public FileImgDetailActivity target;

  @UiThread
  public FileImgDetailActivity_ViewBinding(FileImgDetailActivity target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileImgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated unbind fails the check above with
    // IllegalStateException instead of running the clearing again.
    this.target = null;

    target.ivClose = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
