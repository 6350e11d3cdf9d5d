/*
 * Records local midnight of the first launch day in default shared preferences; ServiceManager's
 * context must already be set.
 */
package app.core;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's start-up, run by the Application; running it again changes nothing.
 */
public class AppInit {

    public static void init() {
        // 首次启动的日期，"我的"页面据此计算使用天数
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
        // The contains check keeps the first recorded day, so later launches leave the timestamp
        // unchanged.
        if (!prefs.contains("first_time")) {
            prefs.edit().putLong("first_time", DateUtils2.getTodayAt(0, 0, 0)).apply();
        }
    }
}
