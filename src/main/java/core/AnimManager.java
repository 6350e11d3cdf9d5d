/*
 * Keeps listeners and relays the shared JunkScanner's cleaning state to them as
 * onDragLabelChanged. The label's visibility is read from the scanner on each call rather than
 * stored. Each manager registers its own scanner listener when it is constructed.
 */
package core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.JunkScanner;

/**
 * Whether the clean animation runs and whether the home page shows its drag label. The drag label
 * follows the shared scanner's cleaning state (the same state CleanState reports to MainActivity).
 */
public class AnimManager {

    /**
     * CopyOnWriteArrayList lets a listener add or remove listeners inside a callback without
     * disturbing the loop in progress.
     */
    private final List<AnimListener> listeners = new CopyOnWriteArrayList<>();
    private boolean animRunning;

    public AnimManager() {
        // isCleaning is passed straight through, so true shows the label and false hides it.
        JunkScanner.shared().addStateListener(isCleaning -> {
            for (AnimListener listener : listeners) {
                listener.onDragLabelChanged(isCleaning);
            }
        });
    }

    public boolean isAnimRunning() {
        return animRunning;
    }

    public boolean isDragLabelVisible() {
        return JunkScanner.shared().isCleaning();
    }

    public void addListener(AnimListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AnimListener listener) {
        listeners.remove(listener);
    }
}
