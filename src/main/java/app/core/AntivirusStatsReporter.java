/*
 * Logs the guide dialog's show and click events through Analytics.log, under category "antivirus".
 */
package app.core;

/**
 * The antivirus guide dialog.
 */
public class AntivirusStatsReporter {

    public static void show() {
        Analytics.log("antivirus", "guide_dialog_show", null);
    }

    public static void click() {
        Analytics.log("antivirus", "guide_dialog_click", null);
    }
}
