/*
 * Callbacks that NotificationCleaner sends to screens. Every method has an empty default, so an
 * implementer overrides only what it shows. Active status-bar notifications and saved intercepted
 * notifications arrive through separate methods, and app lists arrive through onAppsLoaded.
 */
package app.core;

import android.service.notification.StatusBarNotification;

import com.quameza.app.bean.AppInfo;
import com.quameza.app.bean.NotificationInfo;

import java.util.List;

/**
 * NotificationCleaner 的回调，页面只重写自己关心的方法。
 */
public interface NotificationListener {

    default void onNotificationChanged(StatusBarNotification sbn, boolean isPosted) {
    }

    /** 通知栏当前的通知（有标题的，新的在前） */
    default void onActiveNotifications(List<StatusBarNotification> notifications) {
    }

    default void setNotificationLoading(boolean loading) {
    }

    default void onNotificationsEmpty() {
    }

    /** 拦截下来保存的通知 */
    default void onNotificationsLoaded(List<NotificationInfo> notifications) {
    }

    default void setAppLoading(boolean loading) {
    }

    default void onAppsLoaded(List<AppInfo> apps) {
    }
}
