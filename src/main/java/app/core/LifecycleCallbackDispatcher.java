/*
 * Forwards each of the seven activity lifecycle callbacks it receives to the listeners in its
 * list, in list order. The single instance is built on first call of getInstance through a holder
 * class, whose static initializer gives it an empty list before any caller can get it. Each
 * callback first copies the list into an array with current() and then calls every listener in
 * that array. A listener added or removed during a round therefore takes effect from the next
 * event, and the loop cannot fail on a changed list.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Hands each activity lifecycle event of the app on to every listener in the list, in order.
 */
public final class LifecycleCallbackDispatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Filled in by the holder rather than by a constructor; while null, current() returns an empty
     * array and every callback does nothing.
     */
    public ArrayList listeners;
    /** Guards changes of listeners. */
    public final Object lock = new Object();

    /**
     * The JVM initializes this class on the first call of getInstance, so INSTANCE and its list
     * are made once, on demand.
     */
    private static final class Holder {
        static final LifecycleCallbackDispatcher INSTANCE = new LifecycleCallbackDispatcher();

        static {
            INSTANCE.listeners = new ArrayList();
        }
    }

    /** The app-wide dispatcher the monitors' sessions listen through. */
    public static LifecycleCallbackDispatcher getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns a copy as an array, taken without the lock, so the callbacks iterate over a fixed
     * set of listeners.
     */
    private Application.ActivityLifecycleCallbacks[] current() {
        ArrayList list = listeners;
        if (list == null) {
            return new Application.ActivityLifecycleCallbacks[0];
        }
        return (Application.ActivityLifecycleCallbacks[]) list.toArray(new Application.ActivityLifecycleCallbacks[0]);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A listener registered by another listener inside this loop is first told of the next
        // event, not this one.
        for (Application.ActivityLifecycleCallbacks listener : current()) {
            listener.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        for (Application.ActivityLifecycleCallbacks listener : current()) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks listener : current()) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        for (Application.ActivityLifecycleCallbacks listener : current()) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        for (Application.ActivityLifecycleCallbacks listener : current()) {
            listener.onActivityStopped(activity);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (Application.ActivityLifecycleCallbacks listener : current()) {
            listener.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks listener : current()) {
            listener.onActivityDestroyed(activity);
        }
    }
}
