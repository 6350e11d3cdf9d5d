/*
 * Sets up a BaseDialog as a delete confirmation with a fixed title, cancel and confirm labels and
 * a layout resource. It holds an optional Runnable that runs when the view with id tv_confirm is
 * clicked.
 */
package com.quameza.app.main.file.dialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quameza.app.main.base.BaseDialog;
import com.onetap.clean.guarder.R;

public class DeleteDialog extends BaseDialog {
    public Runnable confirmListener;

    public DeleteDialog(AppCompatActivity context) {
        super(context);
    }

    /**
     * Returns null when the activity is null, finishing, or not an AppCompatActivity, so callers
     * must null-check before showing the dialog.
     */
    public static DeleteDialog newInstance(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (activity instanceof AppCompatActivity) {
            return new DeleteDialog((AppCompatActivity) activity);
        }
        return null;
    }

    @Override
    public void initView(View view) {
        setCancelText("取消");
        setConfirmText("删除");
    }

    public void setOnConfirmListener(Runnable listener) {
        confirmListener = listener;
    }

    @Override
    public void onViewClicked(View view) {
        // The base click handling runs first and then the confirm callback; with no listener set,
        // a confirm click only does what the base does.
        super.onViewClicked(view);
        if (view.getId() == R.id.tv_confirm && confirmListener != null) {
            confirmListener.run();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_delete_tip;
    }

    @Override
    public String getTitle() {
        return "删除文件?";
    }

}
