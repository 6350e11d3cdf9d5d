/*
 * Implements FileProvider with no behavior: loadFile returns without ever calling the listener,
 * and getFile returns null for any params.
 */
package app.core;

import java.io.File;

public class DefaultFileProvider implements FileProvider {

    @Override
    public void loadFile(LoadParams params, Listener callback) {

    }

    @Override
    public File getFile(LoadParams params) {
        return null;
    }
}
