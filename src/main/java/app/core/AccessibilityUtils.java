/*
 * Gives each caller its own new CountdownTimer through createTimer.
 */
package app.core;

public class AccessibilityUtils {

    /** A timer of its own for the caller. */
    public static CountdownTimer createTimer() {
        return new CountdownTimer();
    }
}
