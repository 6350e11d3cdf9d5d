/*
 * Lists running third-party apps with the memory their processes use. startScan clears the
 * previous result, registers a package-removed receiver and tells listeners a scan began. It then
 * posts the actual scan to the main looper, which adds each AppItem to items and reports it.
 * Uninstalls seen by the receiver drop matching items and report them. startBoost later kills the
 * background processes of items marked selected. The receiver stays registered until the last
 * listener is removed.
 */
package app.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 扫描正在运行的应用（本应用和系统应用除外），以占用的内存为大小逐个报给监听者；
 * 扫描期间被卸载的应用会从结果中移除。startBoost 结束选中应用的后台进程。
 * 回调都在主线程。
 */
public class ScanManager {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ScanListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The latest scan result, shared by the receiver, the scan and startBoost; startScan empties
     * it.
     */
    private final List<AppItem> items = new ArrayList<>();
    /**
     * This tracks registration, because unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered.
     */
    private boolean receiverRegistered = false;

    private final BroadcastReceiver removedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (intent.getData() == null) return;
            // A package broadcast's data is "package:<name>", so the scheme-specific part is the
            // bare package name.
            String pkg = intent.getData().getSchemeSpecificPart();
            // The loop runs over a copy, because removing from items while iterating it directly
            // would throw ConcurrentModificationException.
            for (AppItem item : new ArrayList<>(items)) {
                if (item.getPackageName().equals(pkg)) {
                    items.remove(item);
                    for (ScanListener listener : listeners) listener.onItemRemoved(item);
                }
            }
        }
    };

    public ScanManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addListener(ScanListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ScanListener listener) {
        listeners.remove(listener);
        // When the last listener leaves, the receiver goes away; the next startScan registers it
        // again.
        if (listeners.isEmpty() && receiverRegistered) {
            context.unregisterReceiver(removedReceiver);
            receiverRegistered = false;
        }
    }

    public void startScan() {
        // Cleared first, so a rescan does not append duplicates to the old result.
        items.clear();
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
            filter.addDataScheme("package");
            context.registerReceiver(removedReceiver, filter);
            receiverRegistered = true;
        }
        for (ScanListener listener : listeners) listener.onScanStarted();
        // The scan is posted instead of run inline, so every listener sees onScanStarted before
        // any onItemAdded. The scan itself still runs on the main thread.
        handler.post(() -> {
            for (AppItem item : scanRunningApps()) {
                items.add(item);
                for (ScanListener listener : listeners) listener.onItemAdded(item);
            }
            for (ScanListener listener : listeners) listener.onScanFinished();
        });
    }

    /**
     * 结束选中应用的后台进程。
     */
    public void startBoost(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (AppItem item : items) {
            // Only items whose selected flag is set are killed; the list is not changed.
            if (item.isSelected()) am.killBackgroundProcesses(item.getPackageName());
        }
    }

    private List<AppItem> scanRunningApps() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        // 包名 -> 它的进程 pid
        Map<String, List<Integer>> pids = new LinkedHashMap<>();
        // This can return null, which leaves the map empty and the result an empty list.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Without a package list, the process name is tried as the package name;
                // getApplicationInfo later drops it if no such package exists.
                String[] pkgs = process.pkgList != null ? process.pkgList : new String[]{process.processName};
                for (String pkg : pkgs) {
                    // The app's own package and null entries are skipped.
                    if (pkg == null || pkg.equals(context.getPackageName())) continue;
                    List<Integer> list = pids.get(pkg);
                    // The LinkedHashMap keeps first-seen order. Example: process pid 10 with [x]
                    // and pid 11 with [x, y] give x → [10, 11] and y → [11]. A shared pid is
                    // therefore counted for every package in it.
                    if (list == null) pids.put(pkg, list = new ArrayList<>());
                    list.add(process.pid);
                }
            }
        }
        List<AppItem> result = new ArrayList<>();
        for (Map.Entry<String, List<Integer>> entry : pids.entrySet()) {
            ApplicationInfo info;
            try {
                info = pm.getApplicationInfo(entry.getKey(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                // Packages that are gone or not real package names are skipped.
                continue;
            }
            // Apps flagged as system apps are left out of the result.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) continue;
            result.add(new AppItem(entry.getKey(), info.loadIcon(pm),
                    String.valueOf(info.loadLabel(pm)), memoryOf(am, entry.getValue())));
        }
        return result;
    }

    /**
     * 进程占用内存（PSS）之和，字节。
     */
    private long memoryOf(ActivityManager am, List<Integer> pidList) {
        int[] pidArray = new int[pidList.size()];
        // The boxed list is copied into int[] because getProcessMemoryInfo takes an array of pids.
        for (int i = 0; i < pidArray.length; i++) pidArray[i] = pidList.get(i);
        long kb = 0;
        Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(pidArray);
        if (infos != null) {
            for (Debug.MemoryInfo info : infos) {
                // getTotalPss is in kilobytes; null entries add nothing.
                if (info != null) kb += info.getTotalPss();
            }
        }
        // Kilobytes become bytes, e.g. 2048 KB → 2,097,152.
        return kb * 1024;
    }
}
