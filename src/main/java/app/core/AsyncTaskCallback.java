/*
 * Subclasses override doInBackground or onRun for the background step and onComplete for the
 * main-thread step; the other defaults are empty.
 */
package app.core;

import android.os.Message;

/**
 * A job for AsyncIconLoader: onRun (also called doInBackground) runs off the main thread, then
 * onComplete runs on the main thread.
 */
public abstract class AsyncTaskCallback {

    public void onRun() {
        doInBackground();
    }

    public void doInBackground() {
    }

    public void onMessage(Message message) {
    }

    public void onComplete() {
    }
}
