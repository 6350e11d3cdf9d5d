/*
 * Forwards a cell-body tap to the same click listener the check mark uses.
 */
package app.core;

import com.quameza.app.bean.spaceclean.IFile;
import com.quameza.app.main.alike.ALikeAdapter;

/**
 * A tap on the body of an "alike" cell selects it like a tap on its check mark, if it is still in
 * the list (position below size).
 */
public class SelectionHelper {

    public static void handle(ALikeAdapter.ItemClickListener listener, IFile file, int size, int position) {
        // A null listener or file, or a position outside 0..size−1, does nothing. With size 5,
        // position 5 is dropped, because that row has just been removed.
        if (listener != null && file != null && position >= 0 && position < size) {
            listener.onItemClick(file, position);
        }
    }
}
