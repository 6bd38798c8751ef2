/*
 * Every callback has an empty default body, so an implementer overrides only the events it needs
 * and inherits no-ops for the rest. Each event passes the activity and a long time value, and the
 * create and save-state events also pass a Bundle.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity lifecycle events stamped with the monotonic time they happened at; a listener overrides
 * only the events it follows.
 */
public interface ActivityLifecycleCallbacks {
    /**
     * Attach and detach have no Pre or Post variant, unlike the start, resume, pause, stop and
     * destroy events below.
     */
    default void onActivityAttached(Activity activity, long monoTime) {
    }

    default void onActivityDetached(Activity activity, long monoTime) {
    }

    /**
     * The Pre and Post methods flank each main event by name; a listener that only wants the main
     * event can leave both empty.
     */
    default void onActivityPreCreated(Activity activity, long monoTime) {
    }

    default void onActivityPostCreated(Activity activity, long monoTime) {
    }

    default void onActivityPreStarted(Activity activity, long monoTime) {
    }

    default void onActivityStarted(Activity activity, long monoTime) {
    }

    default void onActivityPostStarted(Activity activity, long monoTime) {
    }

    default void onActivityPreResumed(Activity activity, long monoTime) {
    }

    default void onActivityResumed(Activity activity, long monoTime) {
    }

    default void onActivityPostResumed(Activity activity, long monoTime) {
    }

    default void onActivityPrePaused(Activity activity, long monoTime) {
    }

    default void onActivityPaused(Activity activity, long monoTime) {
    }

    default void onActivityPostPaused(Activity activity, long monoTime) {
    }

    default void onActivityPreStopped(Activity activity, long monoTime) {
    }

    default void onActivityStopped(Activity activity, long monoTime) {
    }

    default void onActivityPostStopped(Activity activity, long monoTime) {
    }

    default void onActivityPreDestroyed(Activity activity, long monoTime) {
    }

    default void onActivityDestroyed(Activity activity, long monoTime) {
    }

    default void onActivityPostDestroyed(Activity activity, long monoTime) {
    }

    /**
     * This is the only create event that carries the saved-state Bundle; PreCreated and
     * PostCreated pass only the activity and time.
     */
    default void onActivityCreated(Activity activity, Bundle savedInstanceState, long monoTime) {
    }

    /**
     * This passes the outState Bundle, so an implementer can add its own entries to it.
     */
    default void onActivitySaveInstanceState(Activity activity, Bundle outState, long monoTime) {
    }
}
