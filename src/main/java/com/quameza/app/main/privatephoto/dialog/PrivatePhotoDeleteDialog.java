package com.quameza.app.main.privatephoto.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quameza.app.main.base.BaseDialog;
import com.onetap.clean.guarder.R;

/**
 * Confirmation dialog. actionType 1 asks about permanent deletion and 2 asks about making the
 * files visible to others. fileType 2 means video and any other value means picture.
 */
public class PrivatePhotoDeleteDialog extends BaseDialog {
    public int actionType;

    public int fileType;

    public static PrivatePhotoDeleteDialog showPermanentDeleteDialog(Activity activity, int fileType) {
        // Returns null without showing anything if the activity is null, finishing, or not an
        // AppCompatActivity. Callers must handle that null.
        if (activity == null || activity.isFinishing() || !(activity instanceof AppCompatActivity)) {
            return null;
        }

        PrivatePhotoDeleteDialog privatePhotoDeleteDialog = new PrivatePhotoDeleteDialog((AppCompatActivity) activity, fileType, 1);
        privatePhotoDeleteDialog.show();
        return privatePhotoDeleteDialog;
    }

    public static PrivatePhotoDeleteDialog showVisibleToOthersDialog(Activity activity, int fileType) {
        if (activity == null || activity.isFinishing() || !(activity instanceof AppCompatActivity)) {
            return null;
        }

        PrivatePhotoDeleteDialog privatePhotoDeleteDialog = new PrivatePhotoDeleteDialog((AppCompatActivity) activity, fileType, 2);
        privatePhotoDeleteDialog.show();
        return privatePhotoDeleteDialog;
    }

    public PrivatePhotoDeleteDialog(AppCompatActivity context, int fileType, int actionType) {
        super(context);
        this.actionType = actionType;
        this.fileType = fileType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_delete;
    }

    @Override
    public void initView(View dialogView) {
        setCancelText("稍后");
        setConfirmText("确定");
        setConfirmTextColor(getContext().getResources().getColor(R.color.white));
        setConfirmBackground(getContext().getResources().getDrawable(R.drawable.bg_fun_btn_blue));
        TextView tvTips = findViewById(R.id.rgp_gender_choose);
        // For any actionType other than 1 or 2, the tip text is left as the layout defines it.
        switch (actionType) {
            case 1: {
                tvTips.setText("你确定要永久删除选中的文件吗？");
                break;
            }
            case 2: {
                tvTips.setText("你确定要将选中的文件对其他人可见吗？");
                break;
            }
        }
    }

    @Override
    public String getMediaTypeName() {
        String fileName = "图片";
        // Only fileType 2 is named as video. Every other value, including 0, falls back to
        // picture.
        if (fileType == 2) {
            fileName = "视频";
        }
        return fileName;
    }

}
