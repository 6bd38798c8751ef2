package app.core;

import android.view.Window;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stands in for an activity window's callback: every call goes on to the original callback,
 * with the tracker of that activity kept beside it.
 */
public final class WindowCallbackProxy implements InvocationHandler {
    public final Window.Callback callback;
    public final ActivityLifecycleTracker tracker;

    public WindowCallbackProxy(Window.Callback callback, ActivityLifecycleTracker tracker) {
        this.callback = callback;
        this.tracker = tracker;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(callback, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
