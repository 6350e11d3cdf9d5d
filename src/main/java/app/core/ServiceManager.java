/*
 * Holds the application context and a per-class cache of shared objects, plus the front activity.
 * setContext must run first: it stores the context that reflective construction passes on, and it
 * empties the cache. get returns the registered or cached object, or else builds one with
 * newInstance and caches it. getRegistry, getLocator and getService are all aliases for the same
 * instance and lookup.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's one service registry. Every lookup name (get, getService, and the other holders
 * AppContextHolder, ComponentFactory) hands out the same instance per class. An instance is made
 * on first use through a (Context) or a no-arg constructor, unless the Application registered one.
 */
public class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    /** The activity in front, kept by the Application's lifecycle callbacks. */
    public static Activity currentActivity;

    /**
     * This is null until setContext runs; any object built by a (Context) constructor before then
     * receives null.
     */
    private static Context context;

    /**
     * The map is guarded by the INSTANCE monitor: the synchronized methods and the block in
     * setContext take the same lock.
     */
    private final Map<Class<?>, Object> services = new HashMap<>();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public static ServiceManager getRegistry() {
        return INSTANCE;
    }

    public static ServiceManager getLocator() {
        return INSTANCE;
    }

    public static Context getContext() {
        return context;
    }

    /** Called by the Application when it starts: a new Application starts with an empty registry. */
    public static void setContext(Context appContext) {
        // getApplicationContext is stored, so an activity passed in is not kept alive.
        context = appContext.getApplicationContext();
        currentActivity = null;
        synchronized (INSTANCE) {
            INSTANCE.services.clear();
        }
    }

    /** Binds a type (an interface, say) to the instance the app hands out for it. */
    public synchronized <T> void register(Class<T> cls, T service) {
        services.put(cls, service);
    }

    public synchronized <T> T get(Class<T> cls) {
        Object service = services.get(cls);
        if (service == null) {
            // The object is built while the lock is held. Its constructor can still call get for
            // another class, because Java monitors are reentrant.
            service = newInstance(cls);
            services.put(cls, service);
        }
        return cls.cast(service);
    }

    public <T> T getService(Class<T> cls) {
        return get(cls);
    }

    /** Makes a new object with the (Context) constructor if the class has one, else the no-arg one. */
    static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<T> constructor;
            try {
                // The (Context) constructor is preferred; setAccessible lets private constructors,
                // such as SdkManager's, be used.
                constructor = cls.getDeclaredConstructor(Context.class);
                constructor.setAccessible(true);
                return constructor.newInstance(context);
            } catch (NoSuchMethodException e) {
                // Without a (Context) constructor the no-arg one is tried. If that is missing too,
                // its NoSuchMethodException falls to the outer catch.
                constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            }
        } catch (ReflectiveOperationException e) {
            // All reflection failures are wrapped in IllegalStateException, including an exception
            // thrown inside the constructor, which arrives as InvocationTargetException.
            throw new IllegalStateException("Cannot create " + cls.getName(), e);
        }
    }
}
