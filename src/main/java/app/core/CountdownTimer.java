/*
 * Schedules a self-reposting Runnable on a main-looper Handler; task holds the pending Runnable so
 * that stop can remove it.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Fires its listener on the main thread after delayMs, then every periodMs until stop(); a period
 * of 0 fires once. A new start replaces the running one.
 */
public class CountdownTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable task;

    public void start(long delayMs, final long periodMs, final CountdownListener listener) {
        // Cancelling first keeps at most one schedule per timer.
        stop();
        final long startTime = SystemClock.uptimeMillis();
        task = new Runnable() {
            @Override
            public void run() {
                if (periodMs > 0) {
                    // Reposting before onTick lets a stop call inside onTick cancel the next run;
                    // here, this means the Runnable itself, not the timer.
                    handler.postDelayed(this, periodMs);
                } else {
                    task = null;
                }
                // elapsed counts from the start call, delay included: a delay of 0 with a period
                // of 500 gives about 0, 500 and 1000.
                listener.onTick(SystemClock.uptimeMillis() - startTime);
            }
        };
        handler.postDelayed(task, delayMs);
    }

    public void schedule(long delayMs, long periodMs, CountdownListener listener) {
        start(delayMs, periodMs, listener);
    }

    public void stop() {
        if (task != null) {
            handler.removeCallbacks(task);
            task = null;
        }
    }
}
