/*
 * Force-stops a queue of apps one at a time. execute copies the task list, announces the start and
 * calls next. next opens the app's system details screen and arms a timeout. Either onStopped for
 * the current app or the timeout calls next again, until the list runs out and onFinished fires.
 * tasks doubles as the busy flag: non-null means a run is active. cancel and release clear it, and
 * so does the end of the list. All state is touched from the main-thread handler and the callers,
 * so calls are expected on the main thread.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 依次强行停止应用：为每个应用打开系统的应用详情页，由本应用的无障碍服务
 * （CleanAccessibilityService）点击“强行停止”并确认后调用 onStopped，再处理下一个。
 * 服务没有在超时内完成时也会跳到下一个。全应用共用一个实例。
 */
public class ProcessManager {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ProcessListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * A single Runnable instance, so removeCallbacks can withdraw exactly the timeout posted for
     * the previous app. When it fires it simply advances the queue, as if that app had been
     * stopped.
     */
    private final Runnable timeout = this::next;
    private List<ProcessInfo> tasks;
    private ProcessQuery.Config config;
    /**
     * -1 means no app started yet; next increments before reading, so the first app handled is
     * index 0.
     */
    private int index = -1;

    public ProcessManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addListener(ProcessListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ProcessListener listener) {
        listeners.remove(listener);
    }

    /**
     * 已经在执行时再次调用会被忽略。
     */
    public void execute(ProcessQuery.Config config, List<ProcessInfo> tasks) {
        // A non-null task list means a run is in progress, so a second execute does not restart or
        // merge.
        if (this.tasks != null) return;
        this.config = config;
        // The list is copied, so later changes to the caller's list cannot shift the indexes of a
        // running job.
        this.tasks = new ArrayList<>(tasks);
        index = -1;
        for (ProcessListener listener : listeners) listener.onStarted();
        next();
    }

    /**
     * 正在停止的应用，空闲时为 null。
     */
    public ProcessInfo getCurrent() {
        if (tasks == null || index < 0 || index >= tasks.size()) return null;
        return tasks.get(index);
    }

    /**
     * 无障碍服务停止了 info 之后调用。
     */
    public void onStopped(ProcessInfo info) {
        // The identity check drops late reports. If app 0 timed out and index is now 1,
        // onStopped(app0) compares app0 with app1, and nothing advances.
        if (info != null && info == getCurrent()) next();
    }

    public void cancel() {
        if (tasks == null) return;
        release();
        for (ProcessListener listener : listeners) listener.onCancelled();
    }

    /**
     * 停止执行，回到空闲状态；监听者保留。
     */
    public void release() {
        handler.removeCallbacks(timeout);
        tasks = null;
        index = -1;
    }

    private void next() {
        // The old timeout is withdrawn first, so each app gets its full taskTimeoutMs window,
        // measured from its own start.
        handler.removeCallbacks(timeout);
        if (tasks == null) return;
        index++;
        if (index >= tasks.size()) {
            // An empty task list reaches here on the first call (index 0 >= size 0), so listeners
            // get onFinished(false).
            boolean hasStarted = !tasks.isEmpty();
            // State is released before onFinished, so a listener can call execute again from
            // inside the callback.
            release();
            for (ProcessListener listener : listeners) listener.onFinished(hasStarted);
            return;
        }
        ProcessInfo info = tasks.get(index);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", info.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // The timeout is armed before listeners and the activity start run. If one of them throws,
        // next still fires later and the queue does not hang.
        handler.postDelayed(timeout, config.taskTimeoutMs);
        for (ProcessListener listener : listeners) listener.onProgress(info, index);
        context.startActivity(intent);
    }
}
