package app.core;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayDeque;

/**
 * Keeps the latest page lifecycle events (activity, fragment, callback and time), for reports of
 * what the app was doing.
 */
public final class LifecycleTracer {
    public static final LifecycleTracer INSTANCE = new LifecycleTracer();
    public static final int MAX_EVENTS = 50;

    public final ArrayDeque<String> events = new ArrayDeque<>();

    public final synchronized void trace(Activity activity, Fragment fragment, String callback, long time) {
        if (events.size() >= MAX_EVENTS) {
            events.removeFirst();
        }
        String page = activity == null ? "null" : activity.getClass().getSimpleName();
        String part = fragment == null ? "null" : fragment.getClass().getSimpleName();
        events.addLast(time + " " + page + "/" + part + " " + callback);
    }
}
