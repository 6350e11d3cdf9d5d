/*
 * Keeps a list of SimpleTickListener objects. Each start() call posts one task to the main looper,
 * which calls onStart on every listener registered when that task runs.
 */
package core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners, on the main thread, each time a step of a running job (a file save, say)
 * starts.
 */
public class TimerService {

    private final List<SimpleTickListener> listeners = new ArrayList<>();

    public void addListener(SimpleTickListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SimpleTickListener listener) {
        listeners.remove(listener);
    }

    /** Announces the start of one step. */
    public void start() {
        // Because of the post, start can be called from any thread, and the listeners still run on
        // the main thread after start has returned.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Iterating over a copy lets a listener remove itself in onStart without a
            // ConcurrentModificationException.
            for (SimpleTickListener listener : new ArrayList<>(listeners)) {
                listener.onStart();
            }
        });
    }
}
