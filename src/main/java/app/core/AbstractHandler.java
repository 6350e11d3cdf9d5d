/*
 * Stubs BaseHandler's hooks: event, status and error calls do nothing, and lookup and getHeaders
 * return null.
 */
package app.core;

import java.util.Map;

public abstract class AbstractHandler extends BaseHandler {
    @Override
    public void onEvent(String event, int progress) {
    }

    @Override
    public void onStatus(int status) {
    }

    @Override
    public void onError(int error) {
    }

    /**
     * The only member subclasses must implement.
     */
    public abstract String getName();

    @Override
    public String lookup(String key) {
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }
}
