/*
 * Logs hide_photo for type 1 and hide_video for any other type.
 */
package app.core;

/**
 * 隐藏成功后的统计。
 */
public class PrivatePhotoHider {

    public static void onHidden(int type) {
        Analytics.logEvent("private_photo", type == 1 ? "hide_photo" : "hide_video", null);
    }
}
