/*
 * A singleton front for ServiceManager.newInstance.
 */
package app.core;

/**
 * Hands out a new object on every call. Its callers take timers and executors from it that each of
 * them starts and stops alone (one per ad load, per poll, per screen), so they must not be shared.
 */
public class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public <T> T get(Class<T> cls) {
        // This bypasses the registry's cache and registered bindings, so each call builds a fresh
        // object by reflection.
        return ServiceManager.newInstance(cls);
    }

    public <T> T createInstance(Class<T> cls) {
        return get(cls);
    }
}
