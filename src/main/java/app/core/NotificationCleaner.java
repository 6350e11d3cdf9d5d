/*
 * Declares the notification-cleaning operations: tracking status-bar notifications and dismissing
 * them, loading and saving intercepted ones, and choosing which apps are intercepted. Callers
 * register NotificationListener objects with addListener and removeListener to receive results.
 * setNotificationService hands in the NotificationManagerService the implementation works with.
 * App lists are built from a PackageManager passed in by the caller.
 */
package app.core;

import android.app.Activity;
import android.app.Notification;
import android.content.pm.PackageManager;
import android.service.notification.StatusBarNotification;

import com.quameza.app.bean.AppInfo;
import com.quameza.app.bean.NotificationInfo;
import com.quameza.app.core.notification.NotificationManagerService;

import java.util.List;

/**
 * 通知清理：通知栏的通知、拦截的通知和要拦截的应用。
 */
public interface NotificationCleaner {

    void initialize();

    void addListener(NotificationListener listener);

    void removeListener(NotificationListener listener);

    void setNotificationService(NotificationManagerService service);

    void onNotificationChanged(StatusBarNotification sbn, boolean isPosted);

    void refreshNotifications();

    void scanActiveNotifications();

    void dismissNotification(String key);

    void dismissAll();

    void openNotificationSettings(Activity activity);

    void loadData();

    void refreshView();

    void postSummary(List<NotificationInfo> notificationList);

    void ignoreNotifications(List<NotificationInfo> infoList);

    Notification buildOngoingNotification();

    void loadUnprotectedApps(PackageManager packageManager);

    void loadLauncherApps(PackageManager packageManager);

    int countLauncherApps(PackageManager packageManager);

    void includeApp(AppInfo appInfo);

    void excludeApp(AppInfo appInfo);
}
