/*
 * Holds two animation settings: the delay switch, true from the start, and the delay length, 0
 * until setDelay is called.
 */
package core;

/**
 * Settings of the home screen's animation: whether it waits before starting, and for how long.
 */
public class AppSettings {

    private boolean delayEnabled = true;
    private long delay;

    public boolean isDelayEnabled() {
        return delayEnabled;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
