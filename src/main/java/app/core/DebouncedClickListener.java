package app.core;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing click listener under the name the _ViewBinding classes use: one click
 * per frame reaches doClick.
 */
public abstract class DebouncedClickListener extends DebouncingOnClickListener {
}
