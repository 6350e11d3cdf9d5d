package com.quameza.app.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.onetap.clean.guarder.R;

public class SettingView extends LinearLayout {
    public ImageView icon;
    public TextView name;

    public int iconRes;
    public String title;

    public SettingView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Runs from both constructors. With the one-argument constructor iconRes is 0 and title is
     * null, so the row starts with no icon and no text.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.setting_view, this, true);
        icon = findViewById(R.id.iv_icon);
        name = findViewById(R.id.tv_name);

        icon.setImageResource(iconRes);
        name.setText(title);
    }

    public SettingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingView);
        // index 1: title text, index 0: icon resource
        title = typedArray.getString(1);
        // When the icon attribute is missing, 1000 is used as the resource id.
        iconRes = typedArray.getResourceId(0, 1000);

        // The attributes are read before this call because initView applies iconRes and title to
        // the views.
        initView(context);
    }
}
