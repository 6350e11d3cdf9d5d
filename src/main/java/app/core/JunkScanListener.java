/*
 * Callbacks that JunkCleaner's adapter forwards from CleanScanListener, with a pause arriving as
 * onScanCancel.
 */
package app.core;

/**
 * JunkCleaner 的扫描回调（与 CleanScanListener 一一对应），都在主线程。
 */
public interface JunkScanListener {
    void onScanStart();

    void onScanning(String path, long size);

    void onProgress(int what);

    void onScanFinish();

    void onScanCancel();

    void onError(String msg);
}
