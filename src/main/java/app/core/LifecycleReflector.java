package app.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * How an observer class is served: type 2 when a generated adapter class ("Name_LifecycleAdapter"
 * beside it, built from the observer) exists, type 1 otherwise. Both answers are cached per class.
 */
public final class LifecycleReflector {
    public static final HashMap<Class<?>, Integer> typeCache = new HashMap<>();
    public static final HashMap<Class<?>, List<Constructor<?>>> adapterConstructors = new HashMap<>();

    public static synchronized int resolveType(Class<?> observerClass) {
        Integer type = typeCache.get(observerClass);
        if (type != null) {
            return type;
        }
        type = 1;
        try {
            // A nested class's adapter is named after its outer classes too: Outer_Inner_LifecycleAdapter.
            String adapterName = observerClass.getName().replace('$', '_') + "_LifecycleAdapter";
            Constructor<?> constructor = Class.forName(adapterName).getDeclaredConstructor(observerClass);
            constructor.setAccessible(true);
            adapterConstructors.put(observerClass, Collections.singletonList(constructor));
            type = 2;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
        }
        typeCache.put(observerClass, type);
        return type;
    }

    public static androidx.lifecycle.GeneratedAdapter instantiateAdapter(Constructor<?> constructor, Object observer) {
        try {
            return (androidx.lifecycle.GeneratedAdapter) constructor.newInstance(observer);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
