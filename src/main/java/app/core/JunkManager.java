/*
 * Tells Listener implementations when the shared JunkScanner starts or finishes a scan and when
 * its data changes; one Adapter per listener is registered for both scan and clean-state events.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * JunkScanner 的另一个名字：垃圾项数，以及扫描开始/结束、数据变化（扫描完或清理完）的回调。
 */
public class JunkManager {
    /**
     * Keyed by the caller's listener so removeListener unregisters the exact Adapter that was
     * added.
     */
    public Map<Listener, Adapter> adapters = new HashMap<>();

    public int getJunkCount() {
        return JunkScanner.shared().getJunkCount();
    }

    public void addListener(Listener listener) {
        Adapter adapter = new Adapter(listener);
        adapters.put(listener, adapter);
        JunkScanner.shared().addListener(adapter);
        // The same Adapter sits in both of the scanner's lists, so removeListener takes it out of
        // both.
        JunkScanner.shared().addStateListener(adapter);
    }

    public void removeListener(Listener listener) {
        Adapter adapter = adapters.remove(listener);
        if (adapter != null) {
            JunkScanner.shared().removeListener(adapter);
            JunkScanner.shared().removeStateListener(adapter);
        }
    }

    public interface Listener {
        void onDataChanged();

        void onLoadStarted();

        void onLoadFinished();
    }

    public static class Adapter implements CleanScanListener, CleanStateListener {
        public Listener listener;

        public Adapter(Listener listener) {
            this.listener = listener;
        }

        @Override
        public void onScanStarted() {
            listener.onLoadStarted();
        }

        /**
         * Progress, percent, pause and error are not forwarded to the Listener.
         */
        @Override
        public void onScanProgress(String item, long totalSize) {
        }

        @Override
        public void onScanPercent(int percent) {
        }

        @Override
        public void onScanPaused() {
        }

        @Override
        public void onScanFinished() {
            // The scanner swaps in its new groups before calling onScanFinished, so onDataChanged
            // and then onLoadFinished both see the new result.
            listener.onDataChanged();
            listener.onLoadFinished();
        }

        @Override
        public void onError(String message) {
        }

        @Override
        public void onStateChanged(boolean isCleaning) {
            // Only the end of a clean counts as a data change; the start, reported as true, is
            // ignored.
            if (!isCleaning) {
                listener.onDataChanged();
            }
        }
    }
}
