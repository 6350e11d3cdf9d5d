/*
 * Declares the operations a download store offers. These cover status, progress and size updates,
 * listener and notification wiring, segment saving, lookups by id, url, path or name, and per-id
 * control such as pause, retry, restart, stop, start and resume. Every method is abstract, so all
 * behaviour comes from the implementation supplied. Tasks are addressed by int ids, and the
 * finders take url, path or name strings.
 */
package app.core;

import android.app.Notification;

import java.util.List;

public interface DownloadStore {
    void updateStatus(int id, int status);
    void updateProgress(int id, int progress, int total, int speed);
    /**
     * Unlike updateProgress, the last argument is a long byte count rather than an int speed.
     */
    void updateProgressBytes(int id, int progress, int total, long bytes);
    /**
     * The size comes as an int plus a long total.
     */
    void updateSize(int id, int size, long total);
    /**
     * notifyListener and notifyListenerBatch take the same five parameters, including a boolean
     * force flag.
     */
    void notifyListener(int id, int status, DownloadListener listener, ListenerType task, boolean force);
    void notifyListenerBatch(int id, int status, DownloadListener listener, ListenerType task, boolean force);
    void setNotificationConfig(int id, NotificationConfig config);
    void showNotification(int id, Notification notification);
    void saveSegment(com.ss.android.socialbase.downloader.f.b b);
    void saveSegments(int id, List<com.ss.android.socialbase.downloader.f.b> segments);
    void saveSegmentsBatch(int id, List<com.ss.android.socialbase.downloader.f.b> segments);
    /**
     * Two independent booleans, so both may be true or both false.
     */
    void setNetworkPolicy(boolean wifiOnly, boolean allowMobile);
    
    void addListener(DownloadStoreListener listener);
    void removeListener(DownloadStoreListener listener);
    
    List<com.ss.android.socialbase.downloader.f.c> findByUrl(String url);
    /**
     * findTask takes a url and path pair and returns a single c, while the other finders return
     * lists.
     */
    com.ss.android.socialbase.downloader.f.c findTask(String url, String path);
    List<com.ss.android.socialbase.downloader.f.c> findAllByName(String name);
    List<com.ss.android.socialbase.downloader.f.c> findPending(String name);
    List<com.ss.android.socialbase.downloader.f.c> findFinished(String name);
    
    int countDownloads(String url, String path);
    void deleteAll(List<String> urls);
    void resetAll();
    void pauseAll();
    boolean hasData();
    boolean hasActiveTasks();
    void flush();
    void registerConfig(DownloadConfig config);
    
    com.ss.android.socialbase.downloader.f.c getTask(int id);
    int getStatus(int id);
    long getDownloadedBytes(int id);
    boolean isBusy();
    
    boolean isSupported(int id);
    boolean isRunning(int id);
    boolean isWaiting(int id);
    boolean isPaused(int id);
    /**
     * isComplete takes a c object instead of the int id the other is-queries use.
     */
    boolean isComplete(com.ss.android.socialbase.downloader.f.c task);
    boolean isFinished(int id);
    
    void pauseTask(int id);
    void retryTask(int id);
    void restartTask(int id);
    void stopTask(int id);
    void startTask(int id);
    void resumeTask(int id);
    
    /**
     * Also takes a c object, and returns a boolean.
     */
    boolean cancelTask(com.ss.android.socialbase.downloader.f.c task);
    void markDeleted(int id);
    void removeTask(int id);
    void updateTask(com.ss.android.socialbase.downloader.f.c task);
    void setPaused(int id, boolean paused);
    
    int getRetryCount(int id);
    DownloadParams getDownloadParams(int id);
    DownloadSettings getDownloadSettings(int id);
    NotificationConfig getNotificationConfig(int id);
    List<com.ss.android.socialbase.downloader.f.b> getSegments(int id);
}
