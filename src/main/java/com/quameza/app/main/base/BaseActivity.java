/*
 * Gives every activity the same start-up: inflate the layout from getLayoutId, bind the
 * ButterKnife fields, then run the init hooks in a fixed order. The binding is undone in
 * onDestroy. It also holds small helpers shared by subclasses: several names for starting an
 * activity by class, two status bar styles, and a redirect check. That check asks the
 * FeatureSwitch held by AppContextHolder whether a tool type should go straight to
 * CompletePageActivity.
 */
package com.quameza.app.main.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.quameza.app.main.result.CompletePageActivity;

import app.core.AppContextHolder;
import app.core.FeatureSwitch;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类：setContentView(getLayoutId())，ButterKnife 绑定，然后调用初始化钩子。
 * 子类只重写其中一个钩子（initView / initViews / initData / init / setUp / setupListeners）。
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the bindings look up views in the content
        // view this call creates.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        onContentReady();
    }

    /**
     * setContentView 和绑定之后的一步：依次调用各个初始化钩子。
     */
    protected void onContentReady() {
        // A subclass that overrides onContentReady replaces this whole sequence, as
        // BaseAnimActivity does. A subclass that overrides several hooks gets them in this order,
        // so initView's work is done before initData runs.
        initView();
        initViews();
        initData();
        init();
        setUp();
        setupListeners();
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void init() {
    }

    public void setUp() {
    }

    public void setupListeners() {
    }

    @Override
    public void onDestroy() {
        // Nulling the unbinder stops a second onDestroy from calling unbind again, which the
        // generated bindings reject with an exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void launch(Class<?> cls) {
        openActivity(cls);
    }

    public void launchActivity(Class<?> cls) {
        openActivity(cls);
    }

    /**
     * 状态栏颜色，参数是颜色资源 id。
     */
    public void setStatusBarColor(@ColorRes int colorRes) {
        Window window = getWindow();
        // The status bar color only takes effect while the window draws system bar backgrounds, so
        // this flag is set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * 沉浸式：内容铺到状态栏下面，状态栏透明。
     */
    public void setupWindow() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Content then lays out under the status bar, so the layout itself has to leave room at
        // the top.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public void initStatusBar() {
        setStatusBarColor(com.onetap.clean.guarder.R.color.blueMain);
    }

    /**
     * "刚用过"规则，按工具类型号（FeatureSwitch）：冷却时间内完成过的工具再用时直接看结果页。
     * needsPermission/requestPermission 是同一条规则的另一组名字。
     */
    public boolean isRecentlyCleaned(int type) {
        return AppContextHolder.getInstance().get(FeatureSwitch.class).shouldSkipScan(type);
    }

    public void showCleanedResult(int type) {
        CompletePageActivity.start(this, type);
    }

    public boolean needsPermission(int type) {
        return isRecentlyCleaned(type);
    }

    public void requestPermission(int type) {
        showCleanedResult(type);
    }
}
