/*
 * A title bar that inflates its own layout into this RelativeLayout, then fills the title and
 * right-hand text from the layout's attributes. The setters change them later, along with the two
 * click listeners. Tapping close calls onBackPressed() on the hosting Activity until
 * setOnClickCloseListener replaces that listener.
 */
package com.quameza.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.onetap.clean.guarder.R;

/**
 * 页面顶部栏：左边返回，中间标题，右边可选的文字按钮。
 * 返回默认调用所在页面的 onBackPressed()。标题和右边文字也可在布局里用 app:title / app:rightText 设置。
 */
public class MyToolbar extends RelativeLayout {
    private final ImageView ivClose;
    private final TextView tvTitle;
    private final TextView tvRight;

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_my_toolbar, this, true);
        ivClose = findViewById(R.id.toolbar_close);
        tvTitle = findViewById(R.id.toolbar_title);
        tvRight = findViewById(R.id.toolbar_right);
        // getString returns null for an attribute the layout leaves out; a null title shows no
        // text and a null right text hides the button.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyToolbar);
        tvTitle.setText(a.getString(R.styleable.MyToolbar_title));
        setRightText(a.getString(R.styleable.MyToolbar_rightText));
        a.recycle();
        // A background set in the layout is kept; only a view without one gets blueMain.
        if (getBackground() == null) {
            setBackgroundResource(R.color.blueMain);
        }
        ivClose.setOnClickListener(v -> {
            // When the context is not an Activity, tapping close does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
        // Null or empty text collapses the button with GONE, so it takes no space; any other text
        // makes it visible again.
        tvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    public void setOnClickCloseListener(View.OnClickListener listener) {
        // Replaces the default onBackPressed listener set in the constructor.
        ivClose.setOnClickListener(listener);
    }
}
