/*
 * Exposes the shared JunkScanner through scan, isScanning and getJunkSize, and bridges
 * JunkScanListener callbacks onto CleanScanListener by wrapping each listener in an adapter kept
 * in a map.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * JunkScanner 的另一个名字：scan/getJunkSize 和 JunkScanListener 形式的回调。
 */
public class JunkCleaner {
    /**
     * Maps each caller's listener to its wrapper, so removeListener can unregister the very same
     * wrapper object from the scanner.
     */
    public Map<JunkScanListener, CleanScanListener> adapters = new HashMap<>();

    public void scan() {
        JunkScanner.shared().startScan();
    }

    public boolean isScanning() {
        return JunkScanner.shared().isScanning();
    }

    public long getJunkSize() {
        return JunkScanner.shared().getTotalSize();
    }

    public void addListener(final JunkScanListener listener) {
        // Each callback is passed on one to one under its other name; a pause arrives as
        // onScanCancel.
        CleanScanListener adapter = new CleanScanListener() {
            @Override
            public void onScanStarted() {
                listener.onScanStart();
            }

            @Override
            public void onScanProgress(String item, long totalSize) {
                listener.onScanning(item, totalSize);
            }

            @Override
            public void onScanPercent(int percent) {
                listener.onProgress(percent);
            }

            @Override
            public void onScanPaused() {
                listener.onScanCancel();
            }

            @Override
            public void onScanFinished() {
                listener.onScanFinish();
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        };
        // Register each listener once: a second add replaces the map entry, and removeListener
        // then unregisters only the newer wrapper.
        adapters.put(listener, adapter);
        JunkScanner.shared().addListener(adapter);
    }

    public void removeListener(JunkScanListener listener) {
        CleanScanListener adapter = adapters.remove(listener);
        // A listener that was never added gives null, so removing it does nothing.
        if (adapter != null) {
            JunkScanner.shared().removeListener(adapter);
        }
    }
}
