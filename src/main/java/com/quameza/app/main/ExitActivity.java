/*
 * Shows a layout and closes itself 1500 ms later by posting finish to the main thread.
 */
package com.quameza.app.main;

import android.os.Handler;
import android.os.Looper;

import com.quameza.app.main.base.BaseActivity;
import com.onetap.clean.guarder.R;

/**
 * 退出页：首页按返回且没有退出广告时显示，片刻后自己关闭。
 */
public class ExitActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_exit;
    }

    @Override
    public void initView() {
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, 1500);
    }
}
