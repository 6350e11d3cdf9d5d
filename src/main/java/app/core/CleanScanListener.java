/*
 * Callbacks for JunkScanner's scan lifecycle: start, per-item progress, percentage, pause, finish
 * and an error message.
 */
package app.core;

/**
 * JunkScanner 的扫描回调，都在主线程。
 */
public interface CleanScanListener {
    void onScanStarted();

    /** item 是刚找到的垃圾路径，totalSize 是到目前为止的总大小。 */
    void onScanProgress(String item, long totalSize);

    void onScanPercent(int percent);

    void onScanPaused();

    void onScanFinished();

    void onError(String message);
}
