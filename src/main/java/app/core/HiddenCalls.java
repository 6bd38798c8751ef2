package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a library method that is not public: the shrunk build had merged the library's code with
 * the app's and called it directly. An exception the method throws is rethrown as it is.
 */
public final class HiddenCalls {

    /**
     * owner is the method's class, or its name where the class itself is not public.
     */
    public static Object call(Object owner, Object target, String name, Class<?>[] types, Object... args) {
        try {
            Class<?> type = owner instanceof Class ? (Class<?>) owner : Class.forName((String) owner);
            Method method = type.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw HiddenCalls.<RuntimeException>rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner + "." + name + " is not there", e);
        }
    }

    /** Reads a field that is not public; owner as for call. */
    public static Object get(Object owner, Object target, String name) {
        try {
            Class<?> type = owner instanceof Class ? (Class<?>) owner : Class.forName((String) owner);
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner + "." + name + " is not there", e);
        }
    }

    /** Sets a field that is not public; owner as for call. */
    public static void set(Object owner, Object target, String name, Object value) {
        try {
            Class<?> type = owner instanceof Class ? (Class<?>) owner : Class.forName((String) owner);
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner + "." + name + " is not there", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
