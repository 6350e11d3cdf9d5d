/*
 * Single-method callback, so a lambda can be passed to CountdownTimer.start.
 */
package app.core;

/**
 * Called on the main thread each time a CountdownTimer fires, with the milliseconds since start.
 */
public interface CountdownListener {
    void onTick(long elapsed);
}
