/*
 * Shows a dialog in one of two modes, with scanMode picking the center text, the top image and the
 * cancel label. The quit button and the back key report onQuit. Cancel reports onScanCancel or
 * onCleanCancel according to the mode, and the close icon only dismisses.
 */
package com.quameza.app.main.new_clean;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cm.lib.view.CMDialog;

import com.onetap.clean.guarder.R;

public class CleanDetentionDialog extends CMDialog {

    public TextView mTvDialogCenterText;
    public TextView mTvQuit;
    public TextView mTvCancel;
    public ImageView mIvDialogClose;
    public ImageView mIvBgTop;
    public CleanDetentionCallback callback;
    /**
     * Decides both the texts set in onCreate and which cancel callback runs.
     */
    public boolean scanMode = true;

    public CleanDetentionDialog(AppCompatActivity activity, boolean scanMode) {
        super(activity);
        this.scanMode = scanMode;
    }

    public void setCallback(CleanDetentionCallback callback) {
        this.callback = callback;
    }

    /**
     * The back key reports onQuit only when a callback is set, then dismisses through the default
     * handling.
     */
    @Override
    public void onBackPressed() {
        if (callback != null) {
            callback.onQuit();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clean_detention);
        // ButterKnife.bind fills the view fields, so it must come after setContentView.
        ButterKnife.bind(this);
        if (scanMode) {
            mTvCancel.setText(getContext().getString(R.string.clean_detention_dialog_text_cancel));
            mIvBgTop.setImageResource(R.drawable.bg_sacn_dialog_top);
            mTvDialogCenterText.setText(getContext().getString(R.string.clean_detention_scan_dialog_text));
        } else {
            mTvCancel.setText(getContext().getString(R.string.clean_detention_dialog_text_clean));
            mIvBgTop.setImageResource(R.drawable.bg_clean_dialog_top);
            mTvDialogCenterText.setText(getContext().getString(R.string.clean_detention_clean_dialog_text));
        }
    }

    /**
     * Quit and cancel call the callback without a null check, so setCallback must be called before
     * those buttons are tapped.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quit:
                callback.onQuit();
                dismiss();
                break;
            case R.id.tv_cancel:
                if (scanMode) {
                    callback.onScanCancel();
                    dismiss();
                } else {
                    callback.onCleanCancel();
                    dismiss();
                }
                break;
            case R.id.iv_dialog_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface CleanDetentionCallback {
        void onQuit();

        void onScanCancel();

        void onCleanCancel();

    }
}
