/*
 * Two static methods that take a listener and ignore it; calling them has no effect.
 */
package app.core;

/**
 * JunkManager.Listener 的默认实现（什么都不做），实现者可以在回调里调用。
 */
public final class JunkManagerListeners {
    private JunkManagerListeners() {
    }

    public static void onLoadStarted(JunkManager.Listener listener) {
    }

    public static void onLoadFinished(JunkManager.Listener listener) {
    }
}
