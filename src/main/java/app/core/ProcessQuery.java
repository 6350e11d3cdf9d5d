/*
 * Prepares what ProcessManager.execute needs: a Config with the caller's flags and the fixed
 * per-app timeout, plus one ProcessInfo per package name.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 为 ProcessManager 准备执行参数和任务列表。
 */
public class ProcessQuery {
    /**
     * 单个应用等待无障碍服务完成的最长时间，超时就跳到下一个。
     */
    public static final long TASK_TIMEOUT_MS = 8000L;

    public static class Config {
        public final int flags;
        public final long taskTimeoutMs;

        public Config(int flags, long taskTimeoutMs) {
            this.flags = flags;
            this.taskTimeoutMs = taskTimeoutMs;
        }
    }

    public Config getConfig(int flags) {
        // flags pass through untouched; the timeout is always TASK_TIMEOUT_MS, 8 seconds.
        return new Config(flags, TASK_TIMEOUT_MS);
    }

    /**
     * 每个包名一个任务，名称取应用标签（取不到时用包名），顺序不变。
     */
    public List<ProcessInfo> createTasks(int flags, List<String> packageNames, Context context) {
        PackageManager pm = context.getPackageManager();
        List<ProcessInfo> tasks = new ArrayList<>();
        for (String pkg : packageNames) {
            String name = pkg;
            try {
                // This throws NameNotFoundException for a package that is not installed.
                ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                name = String.valueOf(info.loadLabel(pm));
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            tasks.add(new ProcessInfo(pkg, name));
        }
        return tasks;
    }
}
