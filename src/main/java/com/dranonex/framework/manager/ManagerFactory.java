/*
 * Lazily builds one instance per requested class through its no-argument constructor and caches
 * it, so later calls with the same class return that same object.
 */
package com.dranonex.framework.manager;

import java.util.HashMap;
import java.util.Map;

public class ManagerFactory {

    private static final Map<Class<?>, Object> sManagers = new HashMap<>();

    /**
     * synchronized so concurrent first calls can't create two instances of one class.
     */
    public static synchronized <T> T getManagerService(Class<T> clazz) {
        if (!sManagers.containsKey(clazz)) {
            try {
                sManagers.put(clazz, clazz.newInstance());
            } catch (ReflectiveOperationException e) {
                // A class without an accessible no-argument constructor fails here.
                throw new IllegalStateException(e);
            }
        }
        return clazz.cast(sManagers.get(clazz));
    }
}
