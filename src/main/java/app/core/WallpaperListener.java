/*
 * A single callback receiving true or false after an attempt to set the live wallpaper.
 */
package app.core;

/**
 * Told by WallpaperSetter whether the app's live wallpaper was set.
 */
public interface WallpaperListener {
    void onResult(boolean success);
}
