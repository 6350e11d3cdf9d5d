/*
 * Main-thread callbacks through which ProcessManager reports a run: its start, each app in turn,
 * then the finish or a cancel.
 */
package app.core;

/**
 * ProcessManager 的进度回调，都在主线程。
 */
public interface ProcessListener {
    void onStarted();

    /**
     * 开始停止第 pkgIndexInProcess 个应用（从 0 起）。
     */
    void onProgress(ProcessInfo info, int pkgIndexInProcess);

    /**
     * hasStarted 为 false 表示没有任何应用要停止。
     */
    void onFinished(boolean hasStarted);

    void onCancelled();
}
