/*
 * Extends the base dialog binding so it also fills a SaveDialog's progress bar and linear layout
 * fields from the source view. On unbind it nulls both fields before the base unbind runs.
 */
package com.quameza.app.main.file.dialog;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import com.quameza.app.main.base.BaseDialog_ViewBinding;
import com.onetap.clean.guarder.R;

public class SaveDialog_ViewBinding extends BaseDialog_ViewBinding {
  public SaveDialog saveDialog;

  @UiThread
  public SaveDialog_ViewBinding(SaveDialog saveDialog, View source) {
    // The base binding runs first, so its views are bound before these two lookups.
    super(saveDialog, source);
    this.saveDialog = saveDialog;

    saveDialog.notificationDrinkProgress = Utils.findRequiredViewAsType(source, R.id.notification_drink_progress, "field 'notificationDrinkProgress'", ProgressBar.class);
    saveDialog.rgpGenderChoose = Utils.findRequiredViewAsType(source, R.id.rgp_gender_choose, "field 'rgpGenderChoose'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SaveDialog target = this.saveDialog;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.saveDialog = null;

    target.notificationDrinkProgress = null;
    target.rgpGenderChoose = null;

    // super runs last, so a repeated unbind throws at the check above before it reaches the base
    // binding.
    super.unbind();
  }
}
