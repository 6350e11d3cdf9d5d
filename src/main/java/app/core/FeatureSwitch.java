/*
 * Keeps per-module switches and per-tool completion times in the "feature_switch" preferences, so
 * a tool finished within COOL_DOWN can skip its scan.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能开关和"刚用过"规则。每个工具按类型号（与 CourseAnimActivity 的类型相同：0 垃圾清理、1 加速、
 * 2 降温、3 省电、4 深度清理、5 深度加速 ...）记下完成时间；冷却时间内再用同一工具就直接看结果页。
 */
public class FeatureSwitch {
    /**
     * Three minutes in milliseconds: 3 * 60 * 1000 = 180000.
     */
    public static final long COOL_DOWN = 3 * 60 * 1000L;
    public SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences("feature_switch", Context.MODE_PRIVATE);
    }

    /** 模块开关（9 = 杀毒），没有配置时打开 */
    public boolean isEnabled(int feature) {
        return prefs().getBoolean("enabled_" + feature, true);
    }

    /** 记下某个工具刚完成 */
    public void markDone(int type) {
        prefs().edit().putLong("done_" + type, System.currentTimeMillis()).apply();
    }

    /** 该工具在冷却时间内完成过，可以跳过扫描直接看结果 */
    public boolean shouldSkipScan(int type) {
        long elapsed = System.currentTimeMillis() - prefs().getLong("done_" + type, 0);
        // A tool never marked reads 0 and gives a huge elapsed time; a clock set back gives a
        // negative one; neither skips the scan.
        return elapsed >= 0 && elapsed < COOL_DOWN;
    }
}
