/*
 * Wraps an AlertDialog that confirms deleting the selected files of one type, with the type's name
 * in the title and the message. Both buttons pass their which value through onClick to a single
 * listener, which callers can set before or after show().
 */
package com.quameza.app.main.spaceclean.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks before the selected files of a type are deleted (0 images, 1 videos, 2 audio, 3 documents,
 * 4 rarely used files, 5 cache files). The listener gets the button pressed
 * (DialogInterface.BUTTON_POSITIVE = delete).
 */
public class DeleteDialog {

    public static final String[] TYPE_NAMES = {"图片", "视频", "音频", "文档", "不常用文件", "缓存文件"};

    public final AlertDialog dialog;
    public OnButtonClickListener listener;

    public DeleteDialog(Activity activity, int type) {
        // Types outside 0..5 fall back to a generic name, so any int is accepted.
        String name = type >= 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "文件";
        dialog = new AlertDialog.Builder(activity)
                .setTitle("删除" + name + "?")
                .setMessage("删除后将无法恢复，确定删除选中的" + name + "吗？")
                .setNegativeButton("取消", (d, which) -> onClick(which))
                .setPositiveButton("删除", (d, which) -> onClick(which))
                .create();
    }

    /**
     * Null when the activity is already finishing.
     */
    public static DeleteDialog create(Activity activity, int type) {
        // Also null for a null activity; callers must check for null before calling show().
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return new DeleteDialog(activity, type);
    }

    public void onClick(int which) {
        // With no listener a click only closes the dialog, because AlertDialog buttons dismiss it
        // by default.
        if (listener != null) {
            listener.onClick(which);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setOnButtonClickListener: it replaces the single listener, which still receives both
     * buttons, not only the delete button.
     */
    public void setConfirmListener(OnButtonClickListener listener) {
        setOnButtonClickListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public interface OnButtonClickListener {
        void onClick(int which);
    }
}
