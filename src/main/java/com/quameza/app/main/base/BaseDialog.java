/*
 * Builds a dialog from a shared frame layout. onCreate sets dialog_base, inflates the subclass
 * layout into its content slot and binds the title and button fields. It then shows or hides the
 * title and passes the content to initView. The title comes through a chain of overridable getters
 * that ends in null. The generated binding sends both buttons to onViewClicked.
 */
package com.quameza.app.main.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.onetap.clean.guarder.R;

/**
 * 带标题、取消、确定的对话框基类。子类的 getLayoutId() 放在标题和按钮之间。
 * 两个按钮默认都关闭对话框。
 */
public abstract class BaseDialog extends AppCompatDialog {
    public TextView tvTitle;
    public TextView tvCancel;
    public TextView tvConfirm;

    public BaseDialog(AppCompatActivity activity) {
        super(activity);
    }

    public abstract int getLayoutId();

    public String getTitle() {
        return getTipTitle();
    }

    public String getTipTitle() {
        return getMediaTypeName();
    }

    public String getMediaTypeName() {
        return null;
    }

    public void initView(View view) {
        setupButtons(view);
    }

    public void setupButtons(View rootView) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base);
        ViewGroup content = findViewById(R.id.fl_dialog_content);
        // With attachToRoot set to true, inflate returns the container. So initView receives
        // fl_dialog_content, not the root of the subclass layout.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), content, true);
        // Binding must follow both inflations, because it looks up views from both dialog_base and
        // the subclass layout.
        ButterKnife.bind(this);
        String title = getTitle();
        tvTitle.setText(title);
        tvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        initView(view);
    }

    public void onViewClicked(View view) {
        dismiss();
    }

    /**
     * These setters use fields that are filled only during onCreate, so they hit null fields if
     * called before the dialog is first shown.
     */
    public void setConfirmText(String text) {
        tvConfirm.setText(text);
    }

    public void setCancelText(String text) {
        tvCancel.setText(text);
    }

    public void setConfirmTextColor(int color) {
        tvConfirm.setTextColor(color);
    }

    public void setConfirmBackground(Drawable drawable) {
        tvConfirm.setBackground(drawable);
    }

    public void hideCancelButton() {
        tvCancel.setVisibility(View.GONE);
    }

    public void hideConfirmButton() {
        tvConfirm.setVisibility(View.GONE);
    }
}
