/*
 * Asks the WallpaperSetter from ServiceManager on every call, so the answer is never cached here.
 */
package app.core;

/**
 * Whether the first-start guide page (a preview of the app's wallpaper) is worth showing.
 */
public class GuideUtils {

    /** Only while the app's live wallpaper is not set yet. */
    public static boolean shouldShow() {
        return !ServiceManager.getInstance().get(WallpaperSetter.class).isSet();
    }
}
