/*
 * TimerService calls onStart on the main thread; the body is empty unless a subclass overrides it.
 */
package core;

/**
 * Receives TimerService's events; override what is needed.
 */
public class SimpleTickListener {

    public void onStart() {
    }
}
