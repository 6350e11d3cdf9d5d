/*
 * Callbacks reporting the selected size and count after a change, a select-all, or a clear.
 */
package app.core;

/**
 * Selection callbacks of AlikeManager.
 */
public interface SelectionListener {

    void onSelectionChanged(long size, int count);

    void onSelectAllChanged(long size);

    void onSelectionCleared(long size);
}
