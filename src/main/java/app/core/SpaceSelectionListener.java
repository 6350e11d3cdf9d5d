/*
 * A base class with empty callbacks for SpaceManager's select-all state, selected size and bytes
 * freed.
 */
package app.core;

/**
 * Callbacks of SpaceManager; override only what is needed.
 */
public class SpaceSelectionListener {

    public void onSelectAllChanged(boolean allSelect) {
    }

    public void onSelectedSizeChanged(long size) {
    }

    /**
     * @param total bytes freed by the delete
     */
    public void onDeleted(long total) {
    }
}
