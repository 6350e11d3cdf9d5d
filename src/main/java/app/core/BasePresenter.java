/*
 * Generic listener registry that AppLockManager extends; notifyListener runs the action on the
 * caller's thread.
 */
package app.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 持有一组监听者，notifyListener 把同一个动作依次交给每个监听者。
 */
public class BasePresenter<L> {

    /** 对一个监听者要做的事 */
    public interface ListenerAction<L> {
        void run(L listener);
    }

    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified; the loop sees
     * the list as it was when the loop began.
     */
    public final List<L> listeners = new CopyOnWriteArrayList<>();

    public void addListener(L listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(L listener) {
        listeners.remove(listener);
    }

    public void notifyListener(ListenerAction<L> action) {
        for (L listener : listeners) {
            action.run(listener);
        }
    }
}
