/*
 * Eager singleton whose lookups all forward to ServiceManager.getInstance().get.
 */
package app.core;

/**
 * Another name for the ServiceManager registry: the shared instance per class.
 */
public class ComponentFactory {

    private static final ComponentFactory INSTANCE = new ComponentFactory();

    public static ComponentFactory getInstance() {
        return INSTANCE;
    }

    public <T> T get(Class<T> cls) {
        return ServiceManager.getInstance().get(cls);
    }

    /**
     * Same lookup as get; this class does no separate construction.
     */
    public <T> T createInstance(Class<T> cls) {
        return get(cls);
    }
}
