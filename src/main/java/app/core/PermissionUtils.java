package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The APM dispatchers by name ("ACTIVITY_LIFECYCLE_DISPATCHER", "APPLICATION_GC_DISPATCHER"...):
 * a name no dispatcher is registered under gives null, and a tracker then skips that dispatch.
 */
public final class PermissionUtils {
    public static final ConcurrentHashMap<String, GcDispatcher> dispatchers = new ConcurrentHashMap<>();

    public static GcDispatcher getDispatcher(String name) {
        return dispatchers.get(name);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String name) {
        return (T) dispatchers.get(name);
    }

    public static boolean isNull(Object dispatcher) {
        return dispatcher == null;
    }

    public static boolean isUnavailable(Object dispatcher) {
        return isNull(dispatcher);
    }
}
