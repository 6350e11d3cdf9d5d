package core;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether the clean animation runs and whether the home page shows its drag label; listeners hear
 * each change on the caller's thread.
 */
public class AnimManager {

    private final List<AnimListener> listeners = new ArrayList<>();
    private boolean animRunning;
    private boolean dragLabelVisible;

    public boolean isAnimRunning() {
        return animRunning;
    }

    public boolean isDragLabelVisible() {
        return dragLabelVisible;
    }

    /** Called by the animation screen when it starts (true) and ends (false). */
    public void setAnimRunning(boolean running) {
        animRunning = running;
        for (AnimListener listener : new ArrayList<>(listeners)) {
            if (running) {
                listener.onStartAnim();
            }
            listener.onRunningChanged(running);
        }
    }

    public void setDragLabelVisible(boolean visible) {
        dragLabelVisible = visible;
        for (AnimListener listener : new ArrayList<>(listeners)) {
            listener.onDragLabelChanged(visible);
        }
    }

    public void addListener(AnimListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AnimListener listener) {
        listeners.remove(listener);
    }
}
