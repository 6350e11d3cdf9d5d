/*
 * Adds the rgp_gender_choose text view to a VoiceDialog's base dialog binding and clears it on
 * unbind.
 */
package com.quameza.app.main.file.dialog;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.quameza.app.main.base.BaseDialog2_ViewBinding;
import com.onetap.clean.guarder.R;

public class VoiceDialog_ViewBinding extends BaseDialog2_ViewBinding {
  public VoiceDialog voiceDialog;

  @UiThread
  public VoiceDialog_ViewBinding(VoiceDialog voiceDialog, View source) {
    super(voiceDialog, source);
    this.voiceDialog = voiceDialog;

    voiceDialog.rgpGenderChoose = Utils.findRequiredViewAsType(source, R.id.rgp_gender_choose, "field 'rgpGenderChoose'", TextView.class);
  }

  @Override
  public void unbind() {
    VoiceDialog target = this.voiceDialog;
    // voiceDialog was nulled by the first unbind, so a second call throws here before it reaches
    // the base unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.voiceDialog = null;

    target.rgpGenderChoose = null;

    super.unbind();
  }
}
