/*
 * Declares an asynchronous and a direct file lookup, both keyed by an empty LoadParams type.
 */
package app.core;

import java.io.File;

public interface FileProvider {
    void loadFile(LoadParams params, Listener callback);

    File getFile(LoadParams params);

    class LoadParams {
    }

    interface Listener {
    }
}
