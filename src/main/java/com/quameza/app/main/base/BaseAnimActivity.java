/*
 * Replaces BaseActivity's start-up for animated scan screens. After the layout is set, it puts the
 * title on whichever toolbar id the layout contains, then runs only initView and initData.
 * Subclasses supply the layout and title through either name of each pair. They report their
 * running total through getTotalSize and onSizeUpdate, and call playResultAnim when a scan ends.
 */
package com.quameza.app.main.base;

import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.onetap.clean.guarder.R;
import com.quameza.app.view.MyToolbar;

/**
 * 扫描类页面（加速、深度加速、微信清理）的基类：顶部动画 + 数值 + 列表。
 * 标题来自 getTitleResId()，显示在布局里的 MyToolbar（tool_bar 或 my_toolbar）上。
 */
public abstract class BaseAnimActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return getLayoutRes();
    }

    public int getLayoutRes() {
        // The default 0 is not a layout, so a subclass must override this or getLayoutId.
        return 0;
    }

    public int getTitleResId() {
        return getTitleRes();
    }

    public int getTitleRes() {
        return 0;
    }

    /**
     * 子类的 initViews() 由它自己在 initData() 里调用，这里只调 initView() 和 initData()。
     */
    @Override
    protected void onContentReady() {
        MyToolbar toolbar = findViewById(R.id.tool_bar);
        if (toolbar == null) {
            toolbar = findViewById(R.id.my_toolbar);
        }
        // A title id of 0 leaves the toolbar's own title as it is.
        if (toolbar != null && getTitleResId() != 0) {
            toolbar.setTitle(getString(getTitleResId()));
        }
        initView();
        initData();
    }

    public long getTotalSize() {
        return 0;
    }

    public void onSizeUpdate(long size) {
    }

    /**
     * 把当前的 getTotalSize() 显示到数值控件上。
     */
    public void updateValueView() {
        onSizeUpdate(getTotalSize());
    }

    /**
     * 扫描结束：顶部动画缩到一半高，列表显示出来。
     */
    public void playResultAnim(ConstraintLayout root, LottieAnimationView lottieView, boolean animate) {
        if (root == null || lottieView == null) {
            return;
        }
        if (animate) {
            TransitionManager.beginDelayedTransition(root);
        }
        ViewGroup.LayoutParams params = lottieView.getLayoutParams();
        // 扫描可能在第一次布局前就结束了，那时 getHeight() 还是 0，所以优先用布局里写定的高度。
        params.height = (params.height > 0 ? params.height : lottieView.getHeight()) / 2;
        lottieView.setLayoutParams(params);
        View list = root.findViewById(R.id.recycler_view);
        if (list != null) {
            list.setVisibility(View.VISIBLE);
        }
    }

    public void animateView(ConstraintLayout root, LottieAnimationView lottieView, boolean animate) {
        playResultAnim(root, lottieView, animate);
    }
}
