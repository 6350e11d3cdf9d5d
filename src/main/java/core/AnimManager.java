package core;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether the clean animation runs and whether the home page shows its drag label. Nothing in the
 * app changes either yet, so both stay false and the listeners are only kept.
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

    public void addListener(AnimListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AnimListener listener) {
        listeners.remove(listener);
    }
}
