/*
 * Callbacks for a ScanManager scan: the start, items added or removed, and the end.
 */
package app.core;

/**
 * ScanManager 的回调，都在主线程。
 */
public interface ScanListener {
    void onScanStarted();

    void onItemAdded(AppItem item);

    void onItemRemoved(AppItem item);

    void onScanFinished();
}
