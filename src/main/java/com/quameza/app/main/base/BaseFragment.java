/*
 * Gives fragments the same inflate-and-bind pattern as BaseActivity, but tied to the view's
 * lifetime: onCreateView inflates and binds, and onDestroyView unbinds. It also has the
 * activity-launch helpers and the FeatureSwitch redirect check. The redirect sends a tool type to
 * CompletePageActivity through the host activity.
 */
package com.quameza.app.main.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quameza.app.main.result.CompletePageActivity;

import app.core.AppContextHolder;
import app.core.FeatureSwitch;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：onCreateView 里加载 getLayoutId() 并绑定视图，onDestroyView 里解绑。
 * 没有 initViews 钩子：MainActivityC 自己有 final 的 initViews() 并自己调用。
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here rather than in onDestroy matters because the fragment can outlive its
        // view and bind a new one in the next onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void openActivity(Class<?> cls) {
        // requireContext throws when the fragment is not attached, so this only works while it is
        // attached.
        startActivity(new Intent(requireContext(), cls));
    }

    public void launch(Class<?> cls) {
        openActivity(cls);
    }

    /**
     * "刚用过"规则，与 BaseActivity.isRecentlyCleaned 相同：冷却时间内完成过的工具直接看结果页。
     * shouldInterceptFunction/interceptFunction 是另一组名字。
     */
    public boolean shouldRedirect(int type) {
        return AppContextHolder.getInstance().get(FeatureSwitch.class).shouldSkipScan(type);
    }

    public void redirect(int type) {
        CompletePageActivity.start(requireActivity(), type);
    }

    public boolean shouldInterceptFunction(int type) {
        return shouldRedirect(type);
    }

    public void interceptFunction(int type) {
        redirect(type);
    }
}
