package app.core;

import android.app.Activity;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Registers a function with the device's window layout component through reflection, as a
 * java.util.function.Consumer of the given type, and returns the call that unregisters it.
 */
public final class WindowLayoutProvider {

    public MethodCall createRegistration(Object component, ClassReference type, Activity activity, ValueMapper2 callback) {
        try {
            ClassLoader loader = component.getClass().getClassLoader();
            Class<?> consumerClass = Class.forName("java.util.function.Consumer", false, loader);
            Object consumer = Proxy.newProxyInstance(loader, new Class<?>[]{consumerClass}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "accept":
                        callback.invoke(type.javaClass.cast(args[0]));
                        return null;
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(callback);
                    default:
                        return "Consumer(" + type.javaClass.getName() + ")";
                }
            });
            component.getClass().getMethod("addWindowLayoutInfoListener", Activity.class, consumerClass).invoke(component, activity, consumer);
            Method remove = component.getClass().getMethod("removeWindowLayoutInfoListener", consumerClass);
            return new MethodCall(remove, component, consumer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
