/*
 * AppLockManager.refresh invokes this on every registered listener, on the caller's thread.
 */
package app.core;

/**
 * 应用锁的应用列表或加锁状态重新加载后回调。
 */
public interface AppLockListener {
    void onAppListChanged();
}
