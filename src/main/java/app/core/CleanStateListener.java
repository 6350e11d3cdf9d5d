/*
 * Single callback for JunkScanner's clean state; CleanState registers implementations.
 */
package app.core;

/**
 * 清理开始时收到 true，结束时收到 false。
 */
public interface CleanStateListener {
    void onStateChanged(boolean isCleaning);
}
