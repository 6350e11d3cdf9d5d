package app.core;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.onetap.clean.guarder.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sets the app's own live wallpaper (LiveWallpaperService) through the system's live wallpaper
 * screen. The picture it draws is saved to a file, so the service finds it in any process. The
 * result reaches the listeners when one of the app's screens comes back after that screen.
 */
public class WallpaperSetter {
    /** Index 0 is the picture given to setBitmap; 1 to 3 are the bundled wallpapers. */
    private static final int[] WALLPAPERS = {0, R.drawable.bg_wallpaper1, R.drawable.bg_wallpaper2, R.drawable.bg_wallpaper3};

    private final Context context;
    private final List<WallpaperListener> listeners = new CopyOnWriteArrayList<>();
    private Class<?>[] targets = new Class<?>[0];
    private Bitmap bitmap;
    private int index;
    private boolean pending;

    public WallpaperSetter(Context context) {
        this.context = context;
        ((Application) context).registerActivityLifecycleCallbacks(new ResumeWatcher());
    }

    /**
     * True when the app's wallpaper is the current one, or when the device has no live wallpapers
     * (then there is nothing to set).
     */
    public boolean isSet() {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER)) {
            return true;
        }
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && info.getComponent().equals(new ComponentName(context, LiveWallpaperService.class));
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

    public void setIndex(int index) {
        this.index = index;
    }

    /** The user's current wallpaper where it can be read, else the app's preview picture. */
    public Bitmap getDefaultBitmap() {
        try {
            Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        } catch (RuntimeException ignored) {
            // 没有读取壁纸的权限
        }
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_wall_preview);
    }

    /**
     * Saves the chosen picture and opens the system screen that sets LiveWallpaperService. When
     * the wallpaper is already the app's, the running wallpaper redraws with the new picture.
     */
    public void apply(Activity activity) {
        Bitmap picture = index > 0 && index < WALLPAPERS.length
                ? BitmapFactory.decodeResource(context.getResources(), WALLPAPERS[index])
                : bitmap != null ? bitmap : getDefaultBitmap();
        try (FileOutputStream out = new FileOutputStream(getPictureFile(context))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            notifyResult(false);
            return;
        }
        if (isSet()) {
            notifyResult(true);
            return;
        }
        pending = true;
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(context, LiveWallpaperService.class));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
            } catch (ActivityNotFoundException e2) {
                pending = false;
                PermissionRequester.showToast(activity, activity.getString(R.string.guide_fail));
                notifyResult(false);
            }
        }
    }

    static File getPictureFile(Context context) {
        return new File(context.getFilesDir(), "live_wallpaper.png");
    }

    /**
     * Called by the wallpaper once the system runs it for real (not as a preview). Some systems
     * leave for the launcher after setting it, so the target screens are brought back.
     */
    void onWallpaperStarted() {
        if (!pending) {
            return;
        }
        for (Class<?> target : targets) {
            context.startActivity(new Intent(context, target)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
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
