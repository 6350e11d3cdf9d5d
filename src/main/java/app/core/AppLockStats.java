/*
 * Each method logs one app lock step through Analytics.log under category "app_lock", with a null
 * third argument.
 */
package app.core;

/**
 * The app lock's steps.
 */
public class AppLockStats {

    public static void onLockScreenShow() {
        Analytics.log("app_lock", "lock_screen_show", null);
    }

    public static void onPasswordSet() {
        Analytics.log("app_lock", "password_set", null);
    }

    public static void onGuideStart() {
        Analytics.log("app_lock", "guide_start", null);
    }

    public static void onPermissionDialogShow() {
        Analytics.log("app_lock", "permission_dialog_show", null);
    }

    public static void reportClick() {
        Analytics.log("app_lock", "guide_dialog_click", null);
    }

    /**
     * The caller's text is used as the event name unchanged.
     */
    public static void reportStage(String stage) {
        Analytics.log("app_lock", stage, null);
    }

    /**
     * Logs the guide dialog's show event; reportClick logs its click.
     */
    public static void record() {
        Analytics.log("app_lock", "guide_dialog_show", null);
    }
}
