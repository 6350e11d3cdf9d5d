/*
 * Both methods queue work on one static pool of two threads shared by every instance. execute also
 * posts onComplete to the main looper after onRun returns.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the app's background threads; AsyncTaskCallback results come back on the main
 * thread.
 */
public class AsyncIconLoader {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    public void execute(final AsyncTaskCallback callback) {
        EXECUTOR.execute(() -> {
            // If onRun throws, onComplete is never posted.
            callback.onRun();
            new Handler(Looper.getMainLooper()).post(callback::onComplete);
        });
    }

    public void post(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
