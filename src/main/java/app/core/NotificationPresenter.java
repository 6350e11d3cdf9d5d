/*
 * Collects status-bar notifications and app choices and reports them to the registered
 * NotificationListener views, keeping an ongoing summary notification in step with stored
 * notifications. initialize must run first, since it sets the context and NotificationManager that
 * the summary and ongoing builders use. setNotificationService supplies the listener service that
 * scanning and dismissing depend on; until then those calls do nothing. Database work runs through
 * the shared executor: the sync, delete or app query happens in onRun, and onComplete pushes
 * results to listeners, usually by way of refreshView. Notifications without a title are filtered
 * out before any listener sees them.
 */
package app.core;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.quameza.app.SplashActivity;
import com.quameza.app.bean.AppInfo;
import com.quameza.app.bean.NotificationInfo;
import com.quameza.app.core.notification.NotificationManagerService;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotificationPresenter extends BasePresenter<NotificationListener> implements NotificationCleaner {
    /**
     * Set only by initialize; stays null before that, and the summary and ongoing builders
     * dereference it.
     */
    public Context context;
    public NotificationManager notificationManager;
    /**
     * Stays null until setNotificationService is called, and scanning or dismissing is silently
     * skipped while it is null.
     */
    public NotificationManagerService notificationService;
    /**
     * Taken from the ServiceLocator in the constructor and shared by every background load in this
     * presenter.
     */
    public final AsyncIconLoader executor;

    @Override
    public void onNotificationChanged(StatusBarNotification sbn, boolean isPosted) {
        // Posted and removed notifications pass the same title filter as the manual scan, so
        // listeners never see untitled ones.
        if (isValidNotification(sbn)) {
            notifyListener(notificationListener ->
                    notificationListener.onNotificationChanged(sbn, isPosted));
        }

    }


    /**
     * Keeps a notification only if it has an extras bundle with a non-empty EXTRA_TITLE, so a bare
     * or title-less posting returns false.
     */
    public final boolean isValidNotification(StatusBarNotification sbn) {
        if (null == sbn) {
            return false;
        }

        Bundle extras = sbn.getNotification().extras;
        if (extras == null) {
            return false;
        }

        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        if (TextUtils.isEmpty(title)) {
            return false;
        }

        return true;
    }

    public static String getInitial(String word) {
        return computeInitial(word);
    }

    /**
     * Produces a single lowercase letter a to z for grouping, or "#" as the catch-all. Empty or
     * null input gives "#", and so does a first character that is a digit, for example "3D
     * Viewer". Otherwise only the first character is converted, and its first pinyin letter is
     * kept if it falls within a to z; anything else, including a null or empty token list, falls
     * back to "#".
     */
    public static String computeInitial(String word) {
        if (TextUtils.isEmpty(word)) {
            return "#";
        }
        String lowerCase = word.toLowerCase();
        char c = lowerCase.charAt(0);
        if (Character.isDigit(c)) {
            return "#";
        }

        ArrayList<PinyinConverter.Token> tokens = PinyinConverter.getInstance().convert(word.substring(0, 1));
        if (tokens != null && tokens.size() > 0 && tokens.get(0).pinyin.length() > 0) {
            String substring = tokens.get(0).pinyin.substring(0, 1).toLowerCase();
            char c1 = substring.charAt(0);
            if (c1 >= 'a' && c1 <= 'z') {
                return substring;
            }
        }
        return "#";
    }

    @Override
    public void setNotificationService(NotificationManagerService service) {
        this.notificationService = service;
    }


    @Override
    public void refreshView() {
        // Loading is cleared before the query, so the spinner stops on both the empty and the
        // non-empty path.
        notifyListener(notificationListener ->
                notificationListener.setNotificationLoading(false));
        List<NotificationInfo> notificationList = NotificationDbHelper.queryNotifications();
        // An empty result removes the summary and returns before postSummary, so postSummary is
        // not handed an empty list from here.
        if (notificationList == null || notificationList.size() == 0) {
            notifyListener(NotificationListener::onNotificationsEmpty);
            cancelSummary();
            return;
        }
        // The summary goes out before listeners get the list.
        postSummary(notificationList);
        notifyListener(notificationListener ->
                notificationListener.onNotificationsLoaded(notificationList));
    }

    @Override
    public void loadData() {
        // The sync runs in onRun and refreshView in onComplete, so the view is refreshed only
        // after the database has been updated.
        executor.execute(new AsyncTaskCallback() {
            @Override
            public void onComplete() {
                super.onComplete();
                refreshView();
            }

            @Override
            public void onRun() {
                NotificationDbHelper.syncNotifications();
            }
        });
    }

    @Override
    public void refreshNotifications() {
        scanActiveNotifications();
    }

    @Override
    public void postSummary(List<NotificationInfo> notificationList) {
        // The two branches use different ids: an empty list posts id 23, while a non-empty one
        // cancels 23 and posts 22. Any failure, including a null from the builder, is dropped
        // without a trace.
        try {
            if (notificationList.size() == 0) {
                notificationManager.notify(23, buildSummaryNotification(notificationList));
            } else {
                notificationManager.cancel(23);
                notificationManager.notify(22, buildSummaryNotification(notificationList));
            }
        } catch (Exception e) {

        }

    }

    public void cancelSummary() {
        // Removes only id 22, the counted summary, and leaves id 23 in place.
        notificationManager.cancel(22);
    }

    @Override
    public void dismissNotification(String key) {
        try {
            if (null != notificationService) {
                notificationService.cancelNotification(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissAll() {
        try {
            if (null != notificationService) {
                notificationService.cancelAllNotifications();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creating the channel on each call is harmless because creating a channel with an existing id
     * only updates it. The low importance and the lack of vibration and sound keep refreshes
     * quiet.
     */
    public Notification buildSummaryNotification(List<NotificationInfo> notificationList) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("com.onetap.clean.guarder.ongoing", context.getPackageName() + "com.onetap.clean.guarder.ongoing", NotificationManager.IMPORTANCE_LOW);
                channel.enableVibration(false);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }


            // An empty list uses a layout with no count; otherwise the count is written into both
            // text views.
            if (notificationList.size() == 0) {
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_mangers);

                Intent intent = new Intent(context, SplashActivity.class);
                // Tapping starts SplashActivity in a fresh task, and the "from" extra tells it the
                // tap came from this summary.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("from", "NotificationManger");
                remoteViews.setOnClickPendingIntent(R.id.notification_manger_bg, PendingIntent.getActivities(context, 0, new Intent[]{intent}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.onetap.clean.guarder.ongoing");
                builder.setOngoing(true).setCustomContentView(remoteViews).setCustomBigContentView(remoteViews).setSmallIcon(R.drawable.ic_notification).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher)).setVibrate(null).setSound(null);

                return builder.build();
            } else {
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_manger);

                // The count is followed by a fixed label; the second view shows the number alone.
                remoteViews.setTextViewText(R.id.tv_notification_size, notificationList.size() + "条垃圾通知");
                remoteViews.setTextViewText(R.id.tv_tips_size, notificationList.size() + "");

                Intent intent = new Intent(context, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("from", "NotificationManger");
                remoteViews.setOnClickPendingIntent(R.id.notification_manger_bg, PendingIntent.getActivities(context, 0, new Intent[]{intent}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.onetap.clean.guarder.ongoing");
                builder.setOngoing(true).setCustomContentView(remoteViews).setCustomBigContentView(remoteViews).setSmallIcon(R.drawable.ic_notification).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher)).setVibrate(null).setSound(null);

                return builder.build();
            }
        } catch (Exception e) { }

        // Reached only when building threw, so callers must handle a null Notification.
        return null;
    }

    @Override
    public Notification buildOngoingNotification() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("com.onetap.clean.guarder.ongoing", context.getPackageName() + "com.onetap.clean.guarder.ongoing", NotificationManager.IMPORTANCE_LOW);
                channel.enableVibration(false);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_on_going);

            Intent intent = new Intent(context, SplashActivity.class);
            remoteViews.setOnClickPendingIntent(R.id.notification_bg, PendingIntent.getActivities(context, 0, new Intent[]{intent}, PendingIntent.FLAG_IMMUTABLE));

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.onetap.clean.guarder.ongoing");
            builder.setOngoing(true).setCustomContentView(remoteViews).setCustomBigContentView(remoteViews).setSmallIcon(R.drawable.ic_notification).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher)).setVibrate(null).setSound(null);

            return builder.build();
        } catch (Exception e) { }

        return null;
    }

    @Override
    public void scanActiveNotifications() {
        try {
            // 手动查询一把当前通知栏
            if (null == notificationService) {
                return;
            }
            StatusBarNotification[] sbns = notificationService.getActiveNotifications();
            if (null == sbns) {
                return;
            }
            List<StatusBarNotification> sbnsValid = new ArrayList<>();
            for (int i = 0; i < sbns.length; i++) {
                if (isValidNotification(sbns[i])) {
                    sbnsValid.add(sbns[i]);
                }
            }
            // Descending post time: times 100 and 200 come out as 200, then 100.
            Collections.sort(sbnsValid, (sbn1, sbn2) -> Long.compare(sbn2.getPostTime(), sbn1.getPostTime()));
            notifyListener(notificationListener ->
                    notificationListener.onActiveNotifications(sbnsValid));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lists every launcher app and marks those whose package is stored in the database as
     * selected. The selected apps are sorted by initial from a to z, with "#" last and ties broken
     * by app name, and then moved to the end. Unselected apps keep the query order.
     */
    @Override
    public void loadUnprotectedApps(final PackageManager packageManager) {
        // Loading is switched on before the background work starts and switched off in onComplete.
        notifyListener(notificationListener ->
                notificationListener.setAppLoading(true));
        executor.execute(new AsyncTaskCallback() {
            // Filled in onRun and read in onComplete, so this field carries the result across the
            // two callbacks.
            public List<AppInfo> excludedPackageList;

            @Override
            public void onRun() {
                excludedPackageList = new ArrayList<>();
                Intent list = new Intent();
                list.addCategory(Intent.CATEGORY_LAUNCHER);
                list.setAction(Intent.ACTION_MAIN);
                // Each app with a launcher activity becomes one AppInfo, with its initial worked
                // out from the label.
                List<ResolveInfo> apps = packageManager.queryIntentActivities(list, 0);
                for (ResolveInfo resolveInfo : apps) {
                    AppInfo appInfo = new AppInfo();
                    appInfo.setIcon(resolveInfo.loadIcon(packageManager));
                    appInfo.setAppName(resolveInfo.loadLabel(packageManager).toString());
                    appInfo.setPackageName(resolveInfo.activityInfo.packageName);
                    String source = resolveInfo.loadLabel(packageManager).toString();
                    appInfo.setInitial(getInitial(source));
                    excludedPackageList.add(appInfo);
                }
                List<AppInfo> appInfos = NotificationDbHelper.queryApps();
                List<AppInfo> selectApp = new ArrayList<>();
                // Nested scan against every stored app; each stored row with a matching package
                // name marks the entry selected and adds it to selectApp again.
                for (AppInfo excludedPackageInfo : excludedPackageList) {
                    for (AppInfo appInfo : appInfos) {
                        if (appInfo.getPackageName().equals(excludedPackageInfo.getPackageName())) {
                            excludedPackageInfo.setSelect(true);
                            selectApp.add(excludedPackageInfo);
                        }
                    }

                }
                // Equal initials compare by app name; otherwise "#" sorts after any letter.
                // Initials "b", "#" and "a" come out as a, b, #.
                Collections.sort(selectApp, (o1, o2) -> {
                    if (o1.getInitial().equals(o2.getInitial())) {
                        return o1.getAppName().compareTo(o2.getAppName());
                    } else {
                        if ("#".equals(o1.getInitial())) {
                            return 1;
                        } else if ("#".equals(o2.getInitial())) {
                            return -1;
                        } else {
                            return o1.getInitial().compareTo(o2.getInitial());
                        }
                    }
                });
                // Removing and re-adding moves the selected apps to the end in sorted order, while
                // the unselected ones keep the query order.
                excludedPackageList.removeAll(selectApp);
                excludedPackageList.addAll(selectApp);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                notifyListener(notificationListener ->
                        notificationListener.setAppLoading(false));
                notifyListener(notificationListener ->
                        notificationListener.onAppsLoaded(excludedPackageList));
            }
        });
    }

    @Override
    public void initialize() {
        context = AppContextHolder.getContext();
        HuaWeiPermission.init();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.onetap.clean.guarder.action.notification.accelerate");
        intentFilter.addAction("com.onetap.clean.guarder.action.notification.cpu");
        intentFilter.addAction("com.onetap.clean.guarder.action.notification.clean");
        intentFilter.addAction("com.onetap.clean.guarder.action.notification.battery");
        intentFilter.addAction("com.onetap.clean.guarder.action.notification.flashlight");
    }

    @Override
    public void loadLauncherApps(final PackageManager packageManager) {
        executor.execute(new AsyncTaskCallback() {
            // app下所有应用
            public List<AppInfo> interceptPackages;

            @Override
            public void onRun() {
                interceptPackages = new ArrayList<>();
                Intent list = new Intent();
                list.addCategory(Intent.CATEGORY_LAUNCHER);
                list.setAction(Intent.ACTION_MAIN);
                List<ResolveInfo> apps = packageManager.queryIntentActivities(list, 0);
                for (ResolveInfo resolveInfo : apps) {
                    AppInfo appInfo = new AppInfo();
                    appInfo.setIcon(resolveInfo.loadIcon(packageManager));
                    appInfo.setAppName(resolveInfo.loadLabel(packageManager).toString());
                    appInfo.setPackageName(resolveInfo.activityInfo.packageName);
                    interceptPackages.add(appInfo);
                }
                for (AppInfo appInfo : interceptPackages) {
                    // isWhitelisted is called on each package name and needs it non-null.
                    if (!isWhitelisted(appInfo.getPackageName())) {
                        includeApp(appInfo);
                    }
                }
            }
        });

    }

    @Override
    public int countLauncherApps(final PackageManager packageManager) {
        Intent list = new Intent();
        list.addCategory(Intent.CATEGORY_LAUNCHER);
        list.setAction(Intent.ACTION_MAIN);
        List<ResolveInfo> apps = packageManager.queryIntentActivities(list, 0);
        return apps.size();
    }

    @Override
    public void openNotificationSettings(final Activity activity) {
        final Context context = AppContextHolder.getContext();
        try {
            // Opens the system screen where notification access is granted; without that access
            // the listener service has nothing to report.
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Only reached if the settings screen could not be opened; a failure to show the
                // message is also caught.
                PermissionRequester.showMessage(context.getString(R.string.guide_fail));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Exact match against a fixed list that includes this app's own package. packageName must be
     * non-null because equals is called on it.
     */
    public final boolean isWhitelisted(String packageName) {
        // The nine entries are rebuilt on every call, and loadLauncherApps uses the result to keep
        // these packages out of the database.
        List<String> trusted = new ArrayList<>();
        trusted.add("com.tencent.mm");
        trusted.add("com.android.contacts");
        trusted.add("com.android.mms");
        trusted.add("com.android.calendar");
        trusted.add("com.android.dialer");
        trusted.add("com.android.settings");
        trusted.add("com.android.phone");
        trusted.add("com.onetap.clean.guarder");
        trusted.add("com.android.providers.downloads.ui");

        for (int i = 0; i < trusted.size(); i++) {
            if (packageName.equals(trusted.get(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void includeApp(AppInfo appInfo) {
        // Adds the app to the stored set that loadUnprotectedApps later marks as selected.
        NotificationDbHelper.addApp(appInfo);
    }

    @Override
    public void excludeApp(AppInfo appInfo) {
        NotificationDbHelper.removeApp(appInfo);
    }

    @Override
    public void ignoreNotifications(List<NotificationInfo> infoList) {
        // Deletes run one by one in onRun, and refreshView afterwards reloads from the database,
        // so the list and summary drop the ignored entries. infoList must be non-null and is read
        // only when the task runs.
        executor.execute(new AsyncTaskCallback() {
            @Override
            public void onRun() {
                for (NotificationInfo info : infoList) {
                    NotificationDbHelper.deleteNotification(info);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                refreshView();
            }
        });
    }

    public NotificationPresenter() {
        // Runs before initialize, so only the executor is ready once construction ends.
        executor = ServiceLocator.getInstance().get(AsyncIconLoader.class);
    }

}
