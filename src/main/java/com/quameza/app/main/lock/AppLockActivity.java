/*
 * Shows the gesture-pattern screen used both to create the app-lock password and to unlock, with
 * the mode read from the intent's APP_LOCK_STATUS extra (default 1). initData reads the extras and
 * fetches the shared AppLockManager. It then attaches a listener to GestureLockView and, in mode
 * 3, fills the header with the locked package's icon and name. GestureLockView drives the flow
 * through callbacks. A first pattern switches the view to status 2 for confirmation, and
 * onResetSuccess stores the password and opens the list screen. A successful unlock either opens
 * the list (mode 4) or marks the package unlocked (mode 3), then the screen closes.
 */
package com.quameza.app.main.lock;

import app.core.AppIconProvider;
import app.core.AppContextHolder;
import app.core.AppLockManager;
import app.core.AppLockStats;
import app.core.PermissionRequester;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.view.GestureLockView;
import com.onetap.clean.guarder.R;

public class AppLockActivity extends BaseActivity {

    /**
     * The five view fields are assigned by AppLockActivity_ViewBinding; they are null before
     * binding and after unbind.
     */
    public TextView mTvAppLockTitle;
    public TextView mTvAppLockHint;
    public ImageView mTvAppLockIcon;
    public TextView mTvAppLockName;
    public GestureLockView mViewLock;
    /**
     * Mode read by both the listener and bindLockedAppInfo; initData overwrites it from the
     * intent, falling back to 1 when the extra is absent.
     */
    public int lockStatus = 1;
    /**
     * Package of the guarded app; only read in mode 3, and a null or empty value leaves the header
     * as the layout defines it.
     */
    public String packageName;
    public AppLockManager lockManager;

    /**
     * 启动activity的函数方法
     *
     * @param context    上下文
     * @param lockStatus 跳转到密码页面的状态
     */
    public static void start(Context context, int lockStatus) {
        // Callers in this package pass 1 to set a new pattern; no package extra is added here, so
        // a screen started this way has a null packageName.
        Intent intent = new Intent(context, AppLockActivity.class);
        intent.putExtra("APP_LOCK_STATUS", lockStatus);
        // A non-Activity context (service, application) has no task to join, so Android requires
        // FLAG_ACTIVITY_NEW_TASK for the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_lock;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            lockStatus = getIntent().getIntExtra("APP_LOCK_STATUS", 1);
            packageName = getIntent().getStringExtra("APP_LOCK_PACKAGE_NAME");
        }
        // Fetched before the listener is attached because every password callback reads it.
        lockManager = AppContextHolder.getInstance().getManager(AppLockManager.class);
        // Only mode 3 reports a lock-screen show to the stats.
        if (lockStatus == 3) {
            AppLockStats.onLockScreenShow();//弹出锁屏页
        }

        initLockListener();
        bindLockedAppInfo();
    }


    /**
     * 监听手势锁的ui回调
     */
    private void initLockListener() {
        // Keeps the view's mode in step with the activity's; the callbacks below later switch the
        // view to 2 and back to 1.
        mViewLock.setLockViewStatus(lockStatus);
        GestureLockView.OnCheckPasswordListener listener =
                new GestureLockView.OnCheckPasswordListener() {
                    @Override
                    public boolean isUnlockSuccess(String password) {
                        // 解锁时，密码检查
                        if (lockManager == null || TextUtils.isEmpty(password)) {
                            return false;
                        } else {
                            // Plain string equality; if the stored password is null, equals simply
                            // returns false.
                            return password.equals(lockManager.getPassword());
                        }
                    }

                    @Override
                    public void onAppLockSuccess() {
                        // 解锁成功
                        if (lockStatus == 4) {
                            AppLockListActivity.start(AppLockActivity.this);
                        } else if (lockStatus == 3) {
                            lockManager.markUnlocked(packageName);
                        }
                        finish();
                    }

                    @Override
                    public void onAppLockFailure() {
                        // 解锁失败
                        PermissionRequester.showToast(AppLockActivity.this, "解锁失败,请重新尝试");
                    }

                    @Override
                    public void onSetPasswordSuccess() {
                        // 配置密码过一次
                        if (mTvAppLockHint != null && mViewLock != null) {
                            mTvAppLockTitle.setVisibility(View.VISIBLE);
                            mTvAppLockHint.setVisibility(View.VISIBLE);
                            mTvAppLockIcon.setVisibility(View.GONE);
                            mTvAppLockName.setVisibility(View.GONE);
                            mTvAppLockTitle.setText(R.string.app_lock_confirm_title);

                            mViewLock.setLockViewStatus(2);
                        }
                    }

                    @Override
                    public void onSetPasswordFailure() {
                        // 点数未达到要求数量
                        PermissionRequester.showToast(AppLockActivity.this, "至少连接四个点");
                    }

                    @Override
                    public void onResetSuccess(String password) {
                        // 设置密码成功
                        if (lockManager != null) {
                            // 是否首次设置密码
                            if (TextUtils.isEmpty(lockManager.getPassword())) {
                                AppLockStats.onPasswordSet();
                                PreferenceManager.getDefaultSharedPreferences(AppLockActivity.this).edit().putBoolean("app_lock_open", true).apply();
                            }
                            lockManager.setPassword(password);
                            // 进入应用锁列表页面
                            AppLockListActivity.startWithFlags(AppLockActivity.this);
                            finish();
                        }
                    }

                    @Override
                    public void onResetFailure() {
                        // 重复密码和第一次密码不一致
                        PermissionRequester.showToast(AppLockActivity.this, "两次输入的密码不一致");
                        // On a mismatch the title goes back to the initial one and the view to
                        // status 1, so both patterns must be drawn again.
                        if (mTvAppLockHint != null && mViewLock != null) {
                            mTvAppLockTitle.setVisibility(View.VISIBLE);
                            mTvAppLockHint.setVisibility(View.VISIBLE);
                            mTvAppLockIcon.setVisibility(View.GONE);
                            mTvAppLockName.setVisibility(View.GONE);
                            mTvAppLockTitle.setText(R.string.app_lock_init_title);

                            mViewLock.setLockViewStatus(1);
                        }
                    }
                };
        mViewLock.setOnCheckPasswordListener(listener);
    }

    /**
     * 锁定其他应用时，显示被锁应用的图标和名称
     */
    private void bindLockedAppInfo() {
        // Only mode 3 swaps the title and hint for the guarded app's icon and name.
        if (lockStatus == 3) {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            mTvAppLockTitle.setVisibility(View.GONE);
            mTvAppLockHint.setVisibility(View.GONE);
            mTvAppLockIcon.setVisibility(View.VISIBLE);
            mTvAppLockName.setVisibility(View.VISIBLE);

            Drawable drawable = AppIconProvider.getIcon(this, packageName);
            String appName = AppIconProvider.getAppName(this, packageName);
            // A null icon keeps the layout's image, but the name is set even when it is null.
            if (drawable != null) {
                mTvAppLockIcon.setImageDrawable(drawable);
            }
            mTvAppLockName.setText(appName);
        }
    }

}
