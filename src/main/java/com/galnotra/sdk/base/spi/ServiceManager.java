package com.galnotra.sdk.base.spi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Finds the implementation of a service interface through META-INF/services and keeps one
 * instance per type.
 */
public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    private final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceManager() {}

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the first registered implementation of type, or null when none is registered.
     */
    public synchronized <T> T get(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            Iterator<T> it = ServiceLoader.load(type, type.getClassLoader()).iterator();
            if (it.hasNext()) {
                service = it.next();
                services.put(type, service);
            }
        }
        return type.cast(service);
    }
}
