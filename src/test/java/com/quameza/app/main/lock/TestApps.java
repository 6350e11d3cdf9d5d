/*
 * Helpers for the lock tests. install registers an app in the shadow package manager so it shows
 * up among launcher apps. draw feeds one stroke of touch events into a pattern view.
 */
package com.quameza.app.main.lock;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowPackageManager;

/** Test support: launchable apps in the package manager, and finger strokes on a view. */
public class TestApps {

    /** Installs an app with a MAIN/LAUNCHER activity, labelled {@code label}. */
    public static void install(Context context, String pkg, String label) {
        ShadowPackageManager spm = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        spm.installPackage(info);
        // The activity name is built from the package, for example com.example.alpha.Main. The
        // MAIN/LAUNCHER filter makes it a launcher entry.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        spm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        spm.addIntentFilterForActivity(main, filter);
    }

    /** Draws a stroke through the 3×3 grid's dots (0–8, row by row) of a laid-out view. */
    public static void draw(View view, int... dots) {
        if (view.getWidth() == 0) {
            // A view that was never laid out has width 0, so a 900 by 900 box is forced, which
            // makes each cell 300 px.
            view.layout(0, 0, 900, 900);
        }
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        // The grid is centred on the shorter side, so a view that is not square gets equal
        // margins.
        float left = (view.getWidth() - cell * 3) / 2;
        float top = (view.getHeight() - cell * 3) / 2;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = left + cell * (dots[i] % 3 + 0.5f);
            // Dot 5 is column 5 % 3 = 2 and row 5 / 3 = 1, so on a 900 px view it is hit at (750,
            // 450), the cell centre.
            float y = top + cell * (dots[i] / 3 + 0.5f);
            // The first dot gets a down event and the rest get move events, all sharing time t.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == dots.length - 1) {
                // The up event at the last dot ends the stroke. With no dots, nothing is sent at
                // all.
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }
}
