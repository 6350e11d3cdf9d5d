/*
 * Bridges the system notification listener to NotificationCleaner, which is looked up anew on
 * every callback. On connect it hands over this service and asks for a refresh of notifications
 * and view; on disconnect it clears the reference. Posted notifications are split in two:
 * clearable ones from apps stored in NotificationDbHelper are saved and cancelled, and all others
 * are forwarded with true. Removals are forwarded with false.
 */
package com.quameza.app.core.notification;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.core.AppContextHolder;
import app.core.NotificationCleaner;
import app.core.NotificationDbHelper;

import com.quameza.app.bean.NotificationInfo;

/**
 * 通知监听服务：把自己和每条新增、移除的通知交给 NotificationCleaner；
 * 来自被选中拦截的应用的通知存进数据库并从通知栏清除。
 */
public class NotificationManagerService extends NotificationListenerService {

    public NotificationCleaner getCleaner() {
        return AppContextHolder.getInstance().get(NotificationCleaner.class);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        getCleaner().setNotificationService(this);
        getCleaner().refreshNotifications();
        getCleaner().refreshView();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        getCleaner().setNotificationService(null);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Non-clearable notifications are never intercepted, even for a selected app, and go
        // through the forwarding path instead.
        if (sbn.isClearable() && NotificationDbHelper.containsApp(sbn.getPackageName())) {
            // 拦截：保存后清除，再刷新汇总通知
            Bundle extras = sbn.getNotification().extras;
            NotificationInfo info = new NotificationInfo();
            info.packageName = sbn.getPackageName();
            // A missing title or text is saved as an empty string.
            info.title = String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, ""));
            info.text = String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, ""));
            info.postTime = sbn.getPostTime();
            NotificationDbHelper.addNotification(info);
            cancelNotification(sbn.getKey());
            getCleaner().refreshView();
            return;
        }
        getCleaner().onNotificationChanged(sbn, true);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        getCleaner().onNotificationChanged(sbn, false);
    }
}
