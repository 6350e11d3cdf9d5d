/*
 * Stateless pass-through: every method goes to JunkScanner.shared(), so all instances share one
 * scanner and its listeners.
 */
package app.core;

/**
 * JunkScanner 的另一个名字：可清理的大小、清理状态回调、重新扫描。
 */
public class CleanState {

    /** 重新扫描，刷新可清理的大小 */
    public void refresh() {
        // Each call starts another scan on the shared scanner.
        JunkScanner.shared().startScan();
    }

    public long getCleanSize() {
        return JunkScanner.shared().getTotalSize();
    }

    public void addListener(CleanStateListener listener) {
        JunkScanner.shared().addStateListener(listener);
    }

    public void removeListener(CleanStateListener listener) {
        JunkScanner.shared().removeStateListener(listener);
    }
}
