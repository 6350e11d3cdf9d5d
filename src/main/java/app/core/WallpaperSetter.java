/*
 * Drives the live-wallpaper flow. apply writes the picture file, then either reports success at
 * once or opens the system setter and marks the result pending. The service reports
 * onWallpaperStarted or onWallpaperStopped, which persists KEY_SET and brings the target screens
 * forward. The first resumed activity afterwards clears pending and reports isSet to the
 * listeners. Construction needs the Application, because it registers lifecycle callbacks.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.onetap.clean.guarder.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sets the app's own live wallpaper (LiveWallpaperService) through the system's live wallpaper
 * screen. The picture it draws is saved to a file, so the service finds it in any process. The
 * service reports when the system runs it as the wallpaper and when it stops; the result reaches the
 * listeners when one of the app's screens comes back after the system screen.
 */
public class WallpaperSetter {
    private static final String KEY_SET = "live_wallpaper_set";

    /**
     * This must be the Application; the constructor casts it, and any other Context throws
     * ClassCastException.
     */
    private final Context context;
    private final SharedPreferences preferences;
    private final List<WallpaperListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Empty by default, so onWallpaperStarted brings nothing forward until setTarget or setTargets
     * is called.
     */
    private Class<?>[] targets = new Class<?>[0];
    private Bitmap bitmap;
    /**
     * True from opening the system screen until the next activity resume. It gates both bringing
     * the targets back and the single report.
     */
    private boolean pending;

    public WallpaperSetter(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        ((Application) context).registerActivityLifecycleCallbacks(new ResumeWatcher());
    }

    /**
     * True when the app's wallpaper is the current one, or when the device has no live wallpapers
     * (then there is nothing to set).
     */
    public boolean isSet() {
        // Without the live-wallpaper feature, this returns true without reading the preference.
        return !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER)
                || preferences.getBoolean(KEY_SET, false);
    }

    public void addListener(WallpaperListener listener) {
        listeners.add(listener);
    }

    public void removeListener(WallpaperListener listener) {
        listeners.remove(listener);
    }

    /** The screen brought back to the front once the system has set the wallpaper. */
    public void setTarget(Class<? extends Activity> target) {
        targets = new Class<?>[]{target};
    }

    /** The screens brought back to the front, the last one on top. */
    public void setTargets(Class<? extends Activity> first, Class<? extends Activity> second) {
        targets = new Class<?>[]{first, second};
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The picker passes 0: the picture is the one given to setBitmap. */
    public void setIndex(int index) {
    }

    /** The app's own wallpaper picture. */
    public Bitmap getDefaultBitmap() {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_wall_preview);
    }

    /**
     * Saves the chosen picture and opens the system screen that sets LiveWallpaperService. When
     * the wallpaper is already the app's, the running wallpaper redraws with the new picture.
     */
    public void apply(Activity activity) {
        // With no picture given, the bundled default is used.
        Bitmap picture = bitmap != null ? bitmap : getDefaultBitmap();
        // The file is written even when the wallpaper is already set, so the running service can
        // load the new picture. PNG is lossless, so the quality value has no effect.
        try (FileOutputStream out = new FileOutputStream(getPictureFile(context))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A write failure reports false, and the system screen is never opened.
            notifyResult(false);
            return;
        }
        if (isSet()) {
            // When the wallpaper is already set, the result comes at once and nothing stays
            // pending.
            notifyResult(true);
            return;
        }
        // This is set before leaving, so the resume after returning from the system screen
        // delivers the result.
        pending = true;
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(context, LiveWallpaperService.class));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                // Falls back to the generic live-wallpaper chooser when the direct setter screen
                // cannot be resolved.
                activity.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
            } catch (ActivityNotFoundException e2) {
                // Cleared when both screens are missing, so a later resume does not deliver a
                // second, duplicate result.
                pending = false;
                PermissionRequester.showToast(activity, activity.getString(R.string.guide_fail));
                notifyResult(false);
            }
        }
    }

    static File getPictureFile(Context context) {
        // A fixed name under the app's private files directory, so any process of the app derives
        // the same path.
        return new File(context.getFilesDir(), "live_wallpaper.png");
    }

    /**
     * Called by LiveWallpaperService once the system runs it as the wallpaper (not as a preview).
     * Some systems leave for the launcher after setting it, so the target screens are brought back.
     */
    public void onWallpaperStarted() {
        // Stored before the pending check, so the state is recorded even when the wallpaper was
        // chosen outside apply.
        preferences.edit().putBoolean(KEY_SET, true).apply();
        if (!pending) {
            return;
        }
        for (Class<?> target : targets) {
            // NEW_TASK is required because this is not an activity context. REORDER_TO_FRONT
            // reuses an existing instance, and starting the targets in order leaves the last one
            // on top.
            context.startActivity(new Intent(context, target)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
    }

    /** Called by LiveWallpaperService when the system stops it (another wallpaper was chosen). */
    public void onWallpaperStopped() {
        // With the flag false, the next apply opens the system screen again.
        preferences.edit().putBoolean(KEY_SET, false).apply();
    }

    private void notifyResult(boolean success) {
        for (WallpaperListener listener : listeners) {
            listener.onResult(success);
        }
    }

    /** The first of the app's screens that resumes after apply tells the listeners the result. */
    private class ResumeWatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            if (pending) {
                // Cleared before notifying, so each apply yields one result. Backing out of the
                // system screen without setting leaves isSet false, so listeners get false.
                pending = false;
                notifyResult(isSet());
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
