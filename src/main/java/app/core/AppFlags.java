/*
 * Holds one mutable static flag shared by the whole process.
 */
package app.core;

/**
 * Process-wide flags. permissionRequested: the user was sent to a system settings page.
 */
public class AppFlags {

    public static boolean permissionRequested;
}
