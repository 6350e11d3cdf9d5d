/*
 * Abstract callback contract; subclasses implement event progress, status, error, key lookup and
 * header supply.
 */
package app.core;

import java.util.Map;

public abstract class BaseHandler {
    public abstract void onEvent(String event, int progress);

    public abstract void onStatus(int status);

    public abstract void onError(int error);

    public abstract String lookup(String key);

    public abstract Map<String, String> getHeaders();
}
