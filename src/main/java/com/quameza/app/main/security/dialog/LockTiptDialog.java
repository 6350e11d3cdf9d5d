/*
 * Configures a tip dialog whose behaviour comes from BaseDialog. This subclass picks the layout,
 * title, button texts and confirm styling, and after the base handles a button click it passes the
 * same view on to an optional listener set by the caller.
 */
package com.quameza.app.main.security.dialog;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quameza.app.main.base.BaseDialog;
import com.onetap.clean.guarder.R;

/**
 * 还有一个问题的弹窗
 */

public class LockTiptDialog extends BaseDialog {

    @Override
    public int getLayoutId() {
        return R.layout.layout_tip;
    }

    @Override
    public String getTipTitle() {
        return "还有一个问题";
    }

    @Override
    public void setupButtons(View rootView) {
        setCancelText("稍后");
        setConfirmText("确定");
        setConfirmTextColor(getContext().getResources().getColor(R.color.white));
        setConfirmBackground(getContext().getResources().getDrawable(R.drawable.bg_fun_btn_blue));
    }

    public View.OnClickListener buttonListener;

    public LockTiptDialog(AppCompatActivity activity) {
        super(activity);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        buttonListener = listener;
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        // With no listener set, clicks get only the base handling.
        if (buttonListener != null) {
            buttonListener.onClick(view);
        }
    }
}
