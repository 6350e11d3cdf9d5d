/*
 * Eager singleton whose lookups, static or instance, all forward to ServiceManager; getFactory
 * returns ComponentFactory's singleton.
 */
package app.core;

import android.content.Context;

/**
 * Another name for the ServiceManager registry: every member returns the one shared instance.
 */
public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public static ComponentFactory getFactory() {
        return ComponentFactory.getInstance();
    }

    public static Context getContext() {
        return ServiceManager.getContext();
    }

    public <T> T get(Class<T> cls) {
        return ServiceManager.getInstance().get(cls);
    }

    /**
     * getService, getManager and createInstance all route through get, so each returns exactly
     * what get returns for that class.
     */
    public <T> T getService(Class<T> cls) {
        return get(cls);
    }

    public <T> T getManager(Class<T> cls) {
        return get(cls);
    }

    public <T> T createInstance(Class<T> cls) {
        return get(cls);
    }
}
