/*
 * Stores the lock password and the locked packages in private "app_lock" preferences, and mirrors
 * the package set in memory under the object's monitor. startMonitor runs checkForeground every
 * half second on the main thread through a CountdownTimer. Each check finds the newest foreground
 * switch in recent usage events and launches AppLockActivity when that app is locked and a
 * password exists. refresh tells BasePresenter listeners to reload.
 */
package app.core;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.quameza.app.main.lock.AppLockActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 应用锁：手势密码、加锁的应用，以及通过 UsageStatsManager 监控前台应用，
 * 加锁的应用来到前台时弹出解锁页（状态 3）。
 */
public class AppLockManager extends BasePresenter<AppLockListener> {
    private static final String PREFS = "app_lock";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_LOCKED = "locked_apps";
    // 每次检查前台应用的间隔，以及查询使用记录的时间窗口
    private static final long MONITOR_PERIOD = 500;
    private static final long EVENT_WINDOW = 10_000;

    private final Context context;
    private final SharedPreferences prefs;
    private final Set<String> lockedPackages;
    /**
     * Set by the first startMonitor call; once it is set, a second start is blocked.
     */
    private CountdownTimer monitor;
    // 最近处理过的前台事件时间，同一次切换只处理一次
    private long lastEventTime;
    // 刚刚解锁的应用，直到别的应用来到前台之前不再加锁
    private String unlockedPackage;

    public AppLockManager(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The set returned by getStringSet must not be modified, so it is copied into a private
        // HashSet; each write also stores a fresh copy.
        lockedPackages = new HashSet<>(prefs.getStringSet(KEY_LOCKED, new HashSet<>()));
    }

    public String getPassword() {
        // An empty string means no password is set, and checkForeground then never launches the
        // lock screen.
        return prefs.getString(KEY_PASSWORD, "");
    }

    public void setPassword(String password) {
        prefs.edit().putString(KEY_PASSWORD, password).apply();
    }

    /**
     * 已安装、可从桌面启动的应用（不含本应用），isSelected 表示已加锁。
     */
    public List<AppLockItem> getAllApps() {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Map<String, AppLockItem> apps = new LinkedHashMap<>();
        // Packages with several launcher activities appear once: the LinkedHashMap keeps the first
        // label found, in query order.
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String pkg = info.activityInfo.packageName;
            if (!pkg.equals(context.getPackageName()) && !apps.containsKey(pkg)) {
                apps.put(pkg, new AppLockItem(pkg, info.loadLabel(pm).toString(), isLocked(pkg)));
            }
        }
        return new ArrayList<>(apps.values());
    }

    public synchronized List<String> getLockedApps() {
        return new ArrayList<>(lockedPackages);
    }

    /** 可以加锁保护的应用数量 */
    public int getLockCount() {
        // Runs the full launcher query on each call, so the result counts launchable apps other
        // than this one, not locked apps.
        return getAllApps().size();
    }

    public synchronized boolean isLocked(String packageName) {
        return lockedPackages.contains(packageName);
    }

    public synchronized void addLockApp(AppLockItem item) {
        lockedPackages.add(item.getPackageName());
        prefs.edit().putStringSet(KEY_LOCKED, new HashSet<>(lockedPackages)).apply();
    }

    public synchronized void removeLockApp(AppLockItem item) {
        lockedPackages.remove(item.getPackageName());
        prefs.edit().putStringSet(KEY_LOCKED, new HashSet<>(lockedPackages)).apply();
    }

    public void markUnlocked(String packageName) {
        unlockedPackage = packageName;
    }

    /** 权限授予后重新加载：通知各页面刷新应用列表 */
    public void refresh() {
        notifyListener(AppLockListener::onAppListChanged);
    }

    /** 开始监控前台应用，已在监控时不重复开始 */
    public void startMonitor() {
        if (monitor != null) {
            return;
        }
        monitor = ServiceLocator.getInstance().get(CountdownTimer.class);
        // A delay of 0 makes the first check immediate; after that it repeats every MONITOR_PERIOD
        // milliseconds on the main thread.
        monitor.start(0, MONITOR_PERIOD, elapsed -> checkForeground());
    }

    public final void checkForeground() {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // Only the last EVENT_WINDOW milliseconds are read; the end bound now + 1 includes events
        // stamped at exactly now.
        UsageEvents events = usm.queryEvents(now - EVENT_WINDOW, now + 1);
        if (events == null) {
            return;
        }
        UsageEvents.Event event = new UsageEvents.Event();
        String top = null;
        long topTime = lastEventTime;
        // 事件按时间先后排列：取上次处理之后最后一个来到前台的应用
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            // Example: with lastEventTime 1000 and events A@900, B@1200 and C@1300, top becomes C
            // and topTime 1300; A is skipped as already handled.
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND && event.getTimeStamp() > lastEventTime) {
                top = event.getPackageName();
                topTime = event.getTimeStamp();
            }
        }
        // 没有新的切换，或切到本应用自己（比如解锁页）
        if (top == null) {
            return;
        }
        // The time advances even for this app's own events, so a return from the unlock screen is
        // consumed and not examined again.
        lastEventTime = topTime;
        if (top.equals(context.getPackageName())) {
            return;
        }
        // The exemption lasts while the unlocked package stays in front; any other foreground
        // package clears it, so returning to the app later locks it again.
        if (!top.equals(unlockedPackage)) {
            unlockedPackage = null;
            if (isLocked(top) && !TextUtils.isEmpty(getPassword())) {
                Intent intent = new Intent(context, AppLockActivity.class);
                intent.putExtra("APP_LOCK_STATUS", 3);
                intent.putExtra("APP_LOCK_PACKAGE_NAME", top);
                ActivityLauncher.startActivity(context, intent);
            }
        }
    }
}
