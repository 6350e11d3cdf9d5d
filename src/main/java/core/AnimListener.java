/*
 * Callback base for AnimManager whose methods do nothing unless a subclass overrides them.
 */
package core;

/**
 * Receives AnimManager's changes; override what is needed.
 */
public abstract class AnimListener {

    public void onRunningChanged(boolean isRunning) {
    }

    public void onDragLabelChanged(boolean isShow) {
    }

    public void onStartAnim() {
    }
}
