/*
 * Shared fixture for the boost tests. Registered as the ActivityManager shadow through @Config, it
 * overrides the memory lookup and the background kill. setUp installs three packages and hands the
 * shadow five process entries. Each process's memory follows from its pid, so a fixture app's size
 * is chosen by picking its pid. install is also used on its own by the app manager test, to add
 * packages without processes.
 */
package com.quameza.app.main.boost;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Running processes for the boost tests: two user apps (A 3 MB, B 5 MB), a system app, this app
 * and a process of a package that is not installed. The shadow reports each pid's memory and
 * records every package whose background processes are killed.
 */
@Implements(ActivityManager.class)
public class RunningApps extends ShadowActivityManager {
    /**
     * Static so tests read it without reaching the shadow instance; because it outlives each test,
     * setUp clears it first.
     */
    static final List<String> killed = new ArrayList<>();

    @Implementation
    protected void killBackgroundProcesses(String packageName) {
        killed.add(packageName);
    }

    /** 1 MB per pid number, so pid 3 uses 3 MB. */
    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            // Debug.MemoryInfo holds PSS in kilobytes, so pid 3 gives 3 * 1024 = 3072 KB, which is
            // 3 MB.
            infos[i].dalvikPss = pids[i] * 1024;
        }
        return infos;
    }

    public static void install(String pkg, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // ApplicationInfo.loadLabel returns nonLocalizedLabel when it is set, so the lists show
        // exactly this label without any resources.
        info.applicationInfo.nonLocalizedLabel = label;
        // Flags are the only thing separating user apps from system ones here; FLAG_SYSTEM marks a
        // package the lists are expected to skip.
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static ActivityManager.RunningAppProcessInfo process(String pkg, int pid) {
        return new ActivityManager.RunningAppProcessInfo(pkg, pid, new String[]{pkg});
    }

    static void setUp() {
        killed.clear();
        Context app = RuntimeEnvironment.getApplication();
        install("com.app.a", "A", 0);
        install("com.app.b", "B", 0);
        install("com.android.sys", "Sys", ApplicationInfo.FLAG_SYSTEM);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // This app (pid 1), the system app (7) and com.not.installed (9, never installed) are the
        // entries expected to be excluded; A and B remain, 3 + 5 = 8 MB.
        shadowOf(am).setProcesses(Arrays.asList(process(app.getPackageName(), 1), process("com.app.a", 3),
                process("com.app.b", 5), process("com.android.sys", 7), process("com.not.installed", 9)));
    }

    /**
     * Declared long so totals like 8 * MB are computed as long; the 1024 * 1024 product itself
     * fits in an int.
     */
    static final long MB = 1024 * 1024;
}
