/*
 * Walks external storage on a single background thread, sorts matching files and directories into
 * five groups, and keeps the last result for every screen. startScan fills a fresh group list off
 * the main thread and swaps it in on the main thread, so main-thread readers never see a
 * half-filled result; clean deletes on the same executor and then prunes the groups. Listener
 * lists are copy-on-write, so a callback may add or remove listeners. The scanning, scanFinished
 * and cleaning flags prevent overlapping scans and tell callers whether the cached result still
 * matches storage.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.onetap.clean.guarder.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 垃圾扫描器：在外部存储里找应用缓存、临时文件、日志、残留目录和安装包，结果缓存起来，
 * 首页和清理页共用这一个对象。JunkCleaner、JunkManager、CleanState、ScoreModel 都委托给它。
 * 扫描和清理在后台线程，回调都回到主线程。
 */
public class JunkScanner {
    /**
     * Group numbers are indices into groups, newGroups and GROUP_NAMES, so all three must stay in
     * the same order.
     */
    public static final int GROUP_CACHE = 0;
    public static final int GROUP_TEMP = 1;
    public static final int GROUP_LOG = 2;
    public static final int GROUP_LEFTOVER = 3;
    public static final int GROUP_APK = 4;
    /** 每组的名称，下标是上面的组号 */
    public static final int[] GROUP_NAMES = {R.string.junk_group_cache, R.string.junk_group_temp,
            R.string.junk_group_log, R.string.junk_group_leftover, R.string.junk_group_apk};
    /**
     * Depth counts from 1 for entries directly under the storage root; a directory at depth 8 is
     * still matched by name, but its children are not listed.
     */
    public static final int MAX_DEPTH = 8;

    /**
     * Replaced as a whole when a scan finishes and never filled in place; clean removes items from
     * it on the main thread.
     */
    public List<List<CleanChildItem>> groups = newGroups();
    public List<CleanScanListener> listeners = new CopyOnWriteArrayList<>();
    public List<CleanStateListener> stateListeners = new CopyOnWriteArrayList<>();
    /**
     * One thread runs scans and cleans in the order they were submitted, so a clean started during
     * a scan waits until that scan ends.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public Handler handler = new Handler(Looper.getMainLooper());
    public volatile boolean scanning;
    public volatile boolean scanFinished;
    public volatile boolean cleaning;
    /**
     * Written by the worker during a scan and by the main thread at start and after a clean;
     * volatile lets getTotalSize see the running total.
     */
    public volatile long totalSize;
    /** 最近一次清理实际释放的字节数 */
    public long lastFreedSize;

    /** 注册表里共用的那个扫描器 */
    public static JunkScanner shared() {
        return AppContextHolder.getInstance().get(JunkScanner.class);
    }

    public static Context context() {
        return AppContextHolder.getContext();
    }

    public static List<List<CleanChildItem>> newGroups() {
        List<List<CleanChildItem>> list = new ArrayList<>();
        for (int i = 0; i < GROUP_NAMES.length; i++) {
            list.add(new ArrayList<>());
        }
        return list;
    }

    public void addListener(CleanScanListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CleanScanListener listener) {
        listeners.remove(listener);
    }

    public void addStateListener(CleanStateListener listener) {
        stateListeners.add(listener);
    }

    public void removeStateListener(CleanStateListener listener) {
        stateListeners.remove(listener);
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isScanFinished() {
        return scanFinished;
    }

    public boolean isCleaning() {
        return cleaning;
    }

    /** 有一次完成的扫描结果可以直接用 */
    public boolean hasCachedResult() {
        return scanFinished && !scanning;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public List<CleanChildItem> getGroup(int group) {
        // group is one of the GROUP_ constants; any other value throws IndexOutOfBoundsException.
        return groups.get(group);
    }

    public int getJunkCount() {
        int count = 0;
        for (List<CleanChildItem> group : groups) {
            count += group.size();
        }
        return count;
    }

    /** 正在扫描时不重复开始；已有结果时重新扫描。 */
    public void startScan() {
        if (scanning) {
            return;
        }
        scanning = true;
        // Clearing scanFinished makes hasCachedResult false for the whole scan, and totalSize
        // restarts at 0 for the progress totals.
        scanFinished = false;
        totalSize = 0;
        // onScanStarted runs synchronously on the calling thread; every later callback is posted
        // to the main thread through handler.
        for (CleanScanListener l : listeners) l.onScanStarted();
        executor.execute(() -> {
            // Results go into a private list until the scan ends, so the previous groups stay
            // readable meanwhile.
            List<List<CleanChildItem>> found = newGroups();
            String error = null;
            try {
                File root = Environment.getExternalStorageDirectory();
                // listFiles gives null when the storage root can't be read, and the scan then
                // finds only the app's own cache.
                File[] top = root.listFiles();
                if (top != null) {
                    for (int i = 0; i < top.length; i++) {
                        scanFile(top[i], root, 1, found);
                        // Percent counts top-level entries done, not bytes: with 8 entries,
                        // finishing the third posts 3 * 100 / 8 = 37.
                        final int percent = (i + 1) * 100 / top.length;
                        handler.post(() -> {
                            for (CleanScanListener l : listeners) l.onScanPercent(percent);
                        });
                    }
                }
                // 本应用自己的内部缓存
                File own = context().getCacheDir();
                // The app's internal cache is added as a single cache item with the app's name and
                // icon, and only when it holds bytes.
                long ownSize = sizeOf(own);
                if (ownSize > 0) {
                    add(found, GROUP_CACHE, new CleanChildItem(AppIconProvider.getAppName(context()),
                            own.getPath(), ownSize, AppIconProvider.getAppIcon(context(), context().getPackageName()), true));
                }
            } catch (Exception e) {
                // String.valueOf turns a null message into "null", so the error is still reported;
                // whatever was found before the failure is still published.
                error = String.valueOf(e.getMessage());
            }
            final String message = error;
            handler.post(() -> {
                // Posted after every progress post queued before it, so listeners get all
                // progress, then onError if any, then onScanFinished.
                groups = found;
                scanning = false;
                scanFinished = true;
                if (message != null) {
                    for (CleanScanListener l : listeners) l.onError(message);
                }
                for (CleanScanListener l : listeners) l.onScanFinished();
            });
        });
    }

    public void scanFile(File file, File root, int depth, List<List<CleanChildItem>> found) {
        String name = file.getName();
        if (file.isDirectory()) {
            File parent = file.getParentFile();
            // A directory whose parent is <root>/Android/data is a package directory; one for an
            // installed app, or for this app, is searched further like any other directory.
            boolean packageDir = parent != null && parent.equals(new File(root, "Android/data"));
            if (packageDir && !name.equals(context().getPackageName())
                    && !AppIconProvider.isAppInstalled(context(), name)) {
                // 已卸载应用留下的数据目录
                addIfNotEmpty(found, GROUP_LEFTOVER, file, name, null, false);
                // The whole leftover directory becomes one item and is not searched for caches
                // inside.
                return;
            }
            // Any directory named cache or .cache, in any letter case and at any depth, is taken
            // whole and ends the descent there.
            if (name.equalsIgnoreCase("cache") || name.equalsIgnoreCase(".cache")) {
                // Android/data/<包名>/cache 显示应用名和图标，其他缓存目录显示上级目录名
                String owner = parent == null ? name : parent.getName();
                // appCache holds only for <root>/Android/data/<package>/cache, where the parent's
                // name is the package used for the app name and icon; elsewhere the parent
                // folder's name is shown, e.g. "Download" for Download/.cache.
                boolean appCache = parent != null && parent.getParentFile() != null
                        && parent.getParentFile().equals(new File(root, "Android/data"));
                // The true cache flag makes clean empty this directory but keep it.
                addIfNotEmpty(found, GROUP_CACHE, file, appCache ? AppIconProvider.getAppName(context(), owner) : owner,
                        appCache ? AppIconProvider.getAppIcon(context(), owner) : null, true);
                return;
            }
            File[] children = file.listFiles();
            // Unreadable directories, with a null listing, and those at MAX_DEPTH are skipped
            // without adding an item.
            if (children == null || depth >= MAX_DEPTH) {
                return;
            }
            for (File child : children) {
                scanFile(child, root, depth + 1, found);
            }
            return;
        }
        // Lowercasing with Locale.US keeps suffix matching stable in locales such as Turkish,
        // where "I" lowercases differently.
        String lower = name.toLowerCase(Locale.US);
        // Only these suffixes count, .apk checked first; all other files are ignored.
        if (lower.endsWith(".apk")) {
            addIfNotEmpty(found, GROUP_APK, file, name, null, false);
        } else if (lower.endsWith(".log")) {
            addIfNotEmpty(found, GROUP_LOG, file, name, null, false);
        } else if (lower.endsWith(".tmp") || lower.endsWith(".temp")) {
            addIfNotEmpty(found, GROUP_TEMP, file, name, null, false);
        }
    }

    public void addIfNotEmpty(List<List<CleanChildItem>> found, int group, File file, String name,
                              Drawable icon, boolean cache) {
        // Empty files and directories, of size 0, produce no item.
        long size = sizeOf(file);
        if (size > 0) {
            add(found, group, new CleanChildItem(name, file.getPath(), size, icon, cache));
        }
    }

    public void add(List<List<CleanChildItem>> found, int group, CleanChildItem item) {
        found.get(group).add(item);
        // Runs on the worker thread; the total is copied into a final local so each posted
        // progress carries the value at that moment, e.g. items of 4096 and 1024 bytes post 4096
        // and then 5120.
        totalSize += item.getSize();
        final long total = totalSize;
        handler.post(() -> {
            for (CleanScanListener l : listeners) l.onScanProgress(item.getPath(), total);
        });
    }

    public static long sizeOf(File file) {
        // Plain files and missing paths return length(), which is 0 for a path that does not
        // exist.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // Recurses through every level with no depth limit; an unreadable directory adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += sizeOf(child);
        }
        return size;
    }

    /**
     * 删除给定的项（缓存目录只清空内容），从缓存结果里移除，完成后在主线程执行 onDone。
     * lastFreedSize 是实际释放的字节数。
     */
    public void clean(List<CleanChildItem> items, Runnable onDone) {
        // Copied so the caller may change its own list while the worker runs.
        final List<CleanChildItem> toClean = new ArrayList<>(items);
        // cleaning is set and state listeners are told synchronously on the calling thread, before
        // the work is queued.
        cleaning = true;
        for (CleanStateListener l : stateListeners) l.onStateChanged(true);
        executor.execute(() -> {
            long freed = 0;
            for (CleanChildItem item : toClean) {
                File file = new File(item.getPath());
                // Freed bytes are measured rather than taken from the item: a 10 MB cache
                // directory that keeps 2 MB of undeletable files counts 8 MB.
                long before = sizeOf(file);
                // Cache items keep their own directory and lose only its contents; other items are
                // deleted themselves.
                delete(file, !item.isCache());
                freed += before - (file.exists() ? sizeOf(file) : 0);
            }
            final long freedSize = freed;
            handler.post(() -> {
                // Every cleaned item leaves the groups, matched by CleanChildItem's equals, even
                // when its deletion was partial.
                for (List<CleanChildItem> group : groups) group.removeAll(toClean);
                // The total is recomputed from the items that remain: 50 MB found with 30 MB of
                // items cleaned leaves 20 MB, whatever was actually freed.
                long total = 0;
                for (List<CleanChildItem> group : groups) {
                    for (CleanChildItem item : group) total += item.getSize();
                }
                totalSize = total;
                lastFreedSize = freedSize;
                // 清理后缓存的结果不再对应存储，下次进入重新扫描
                scanFinished = false;
                cleaning = false;
                // State listeners hear false before onDone runs, so JunkManager listeners get
                // onDataChanged before the caller's follow-up.
                for (CleanStateListener l : stateListeners) l.onStateChanged(false);
                if (onDone != null) onDone.run();
            });
        });
    }

    public static void delete(File file, boolean self) {
        // Children go first because File.delete removes only an empty directory; a plain file
        // lists null and skips the loop.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child, true);
        }
        if (self) {
            // The result of delete is ignored; anything left behind lowers the freed size that
            // clean measures.
            file.delete();
        }
    }
}
