/*
 * Asks the user to confirm one of two actions on the chosen items: permanent delete (actionType 1)
 * or making them visible to others (2). confirm picks and shows the right dialog. It then attaches
 * a listener that calls PrivatePhotoManager to delete or restore. On success the listener runs the
 * callback; on failure it shows a short toast. The listener runs only when the confirm button is
 * clicked, and before the base dialog handles that click. fileType picks the media label: 2 means
 * video, and any other value means image.
 */
package com.quameza.app.main.privatephoto.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AppContextHolder;
import app.core.PrivatePhotoManager;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.main.base.BaseDialog;
import com.onetap.clean.guarder.R;

import java.util.List;

public class PrivatePhotoDeleteDialog extends BaseDialog {
    public int actionType;

    public int fileType;

    public Runnable confirmListener;

    /**
     * Asks first, then deletes (actionType 1) or restores (2) the items through the manager and
     * runs done when all succeeded. An empty list shows nothing.
     */
    public static void confirm(Activity activity, int fileType, int actionType, List<IPhotoItem> items, Runnable done) {
        // Nested ternary: an empty list yields null. Otherwise actionType 1 gives the delete
        // dialog, and any other value gives the visibility dialog. items must not be null, since
        // isEmpty is called on it.
        PrivatePhotoDeleteDialog dialog = items.isEmpty() ? null : actionType == 1
                ? showPermanentDeleteDialog(activity, fileType) : showVisibleToOthersDialog(activity, fileType);
        if (dialog == null) {
            return;
        }
        // The listener is attached after show(), which is fine because it is read only when the
        // confirm button is clicked.
        dialog.confirmListener = () -> {
            PrivatePhotoManager manager = AppContextHolder.getInstance().createInstance(PrivatePhotoManager.class);
            // The same test picks the manager call, so every actionType other than 1 restores.
            if (actionType == 1 ? manager.delete(items) : manager.restore(items)) {
                done.run();
            } else {
                Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
            }
        };
    }

    public static PrivatePhotoDeleteDialog showPermanentDeleteDialog(Activity activity, int fileType) {
        // Returns null for a missing, finishing or non-AppCompat activity. confirm then does
        // nothing.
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
        // Any actionType other than 1 or 2 leaves the tip text as the layout sets it.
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
    public void onViewClicked(View view) {
        // The action runs first, and then the base class handles the click.
        if (view.getId() == R.id.tv_confirm && confirmListener != null) {
            confirmListener.run();
        }
        super.onViewClicked(view);
    }

    @Override
    public String getMediaTypeName() {
        // fileType 2 gives the video label; every other value falls back to the image label.
        String fileName = "图片";
        if (fileType == 2) {
            fileName = "视频";
        }
        return fileName;
    }

}
