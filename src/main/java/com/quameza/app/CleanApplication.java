/*
 * Sets up process-wide state when the app starts: it hands the application to ServiceManager and
 * tracks the foreground activity in ServiceManager.currentActivity through lifecycle callbacks. It
 * then initialises AppInit and AdManager and registers a NotificationPresenter under the
 * NotificationCleaner key. Last, it restarts app-lock monitoring when usage access and overlay
 * permission are both already granted. Everything runs once, in this order, inside onCreate.
 */
package com.quameza.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.core.AdManager;
import app.core.AppContextHolder;
import app.core.AppInit;
import app.core.AppLockManager;
import app.core.NotificationCleaner;
import app.core.NotificationPresenter;
import app.core.PermissionUtils;
import app.core.ServiceManager;

// 应用入口：创建并注册各个服务
public class CleanApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceManager.setContext(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Set on resume so the field always names whichever activity is in front.
                ServiceManager.currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Compare before clearing. When activity A opens B, B resumes before A is
                // destroyed, so clearing unconditionally would wipe B out of currentActivity.
                if (ServiceManager.currentActivity == activity) {
                    ServiceManager.currentActivity = null;
                }
            }
        });
        AppInit.init();
        AdManager.init(this);
        // 通知清理：NotificationFragment 和监听服务按 NotificationCleaner 取到的就是它
        NotificationPresenter notificationPresenter = new NotificationPresenter();
        // Initialised before it is registered, so nothing can look it up while it is still
        // uninitialised.
        notificationPresenter.initialize();
        ServiceManager.getInstance().register(NotificationCleaner.class, notificationPresenter);
        // 应用锁：进程重新启动后，两项权限都在就重新开始监控
        if (PermissionUtils.hasUsageAccess(this) && PermissionUtils.hasOverlayPermission(this)) {
            AppContextHolder.getInstance().get(AppLockManager.class).startMonitor();
        }
    }
}
