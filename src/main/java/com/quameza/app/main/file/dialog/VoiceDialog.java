/*
 * Builds a single-button BaseDialog2 notice that reuses the delete-tip layout, sets the button
 * label and writes a fixed message into the bound text view.
 */
package com.quameza.app.main.file.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quameza.app.main.base.BaseDialog2;
import com.onetap.clean.guarder.R;

public class VoiceDialog extends BaseDialog2 {
    public TextView rgpGenderChoose;


    public VoiceDialog(AppCompatActivity context) {
        super(context);
    }

    /**
     * Returns null for a null, finishing or non-AppCompatActivity activity.
     */
    public static VoiceDialog newInstance(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (activity instanceof AppCompatActivity) {
            return new VoiceDialog((AppCompatActivity) activity);
        }
        return null;
    }

    @Override
    public void initView(View view) {
        setButtonText("好的");
        // rgpGenderChoose is assigned only by VoiceDialog_ViewBinding, so binding must happen
        // before initView runs or this line throws.
        rgpGenderChoose.setText("由于微信对聊天音频进行加密，暂不支持播放");
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_delete_tip;
    }

    @Override
    public String getTitle() {
        return "提示";
    }

}
