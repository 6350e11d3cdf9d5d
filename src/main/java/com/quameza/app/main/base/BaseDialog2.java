/*
 * Builds a one-button dialog the same way as BaseDialog. onCreate inflates dialog_base2, puts the
 * subclass layout in its content slot, binds the fields and sets the title before calling
 * initView. The title is never hidden, even when it is null.
 */
package com.quameza.app.main.base;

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
 * 只有一个按钮的提示对话框基类。子类的 getLayoutId() 放在标题和按钮之间，按钮关闭对话框。
 */
public abstract class BaseDialog2 extends AppCompatDialog {
    public TextView tvTitle;
    public TextView tvButton;

    public BaseDialog2(AppCompatActivity activity) {
        super(activity);
    }

    public abstract int getLayoutId();

    public abstract String getTitle();

    public void initView(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base2);
        ViewGroup content = findViewById(R.id.fl_dialog_content);
        // Because attachToRoot is true, inflate returns the container, so initView gets
        // fl_dialog_content.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), content, true);
        ButterKnife.bind(this);
        tvTitle.setText(getTitle());
        initView(view);
    }

    public void onViewClicked(View view) {
        dismiss();
    }

    /**
     * tvButton is set only by the binding in onCreate, so call this after the dialog has been
     * created.
     */
    public void setButtonText(String text) {
        tvButton.setText(text);
    }
}
