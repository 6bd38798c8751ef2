/*
 * Declares fourteen fragment events, each with an empty default body. A call to an event a
 * listener doesn't override does nothing, and a new event can be added without breaking existing
 * implementations.
 */
package app.core;

import androidx.fragment.app.Fragment;

/**
 * Fragment lifecycle events stamped with the monotonic time they happened at; a listener overrides
 * only the events it follows.
 */
public interface FragmentLifecycleListener {
    default void onFragmentStopped(Fragment fragment, long monoTime) {
    }

    default void onFragmentSaveInstanceState(Fragment fragment, long monoTime) {
    }

    default void onFragmentViewDestroyed(Fragment fragment, long monoTime) {
    }

    default void onFragmentDestroyed(Fragment fragment, long monoTime) {
    }

    default void onFragmentDetached(Fragment fragment, long monoTime) {
    }

    /**
     * The Pre variants are methods of their own, so overriding onFragmentAttached alone hears
     * nothing from onFragmentPreAttached, and the same holds for created.
     */
    default void onFragmentPreAttached(Fragment fragment, long monoTime) {
    }

    default void onFragmentAttached(Fragment fragment, long monoTime) {
    }

    default void onFragmentPreCreated(Fragment fragment, long monoTime) {
    }

    default void onFragmentCreated(Fragment fragment, long monoTime) {
    }

    default void onFragmentActivityCreated(Fragment fragment, long monoTime) {
    }

    default void onFragmentViewCreated(Fragment fragment, long monoTime) {
    }

    default void onFragmentStarted(Fragment fragment, long monoTime) {
    }

    default void onFragmentResumed(Fragment fragment, long monoTime) {
    }

    default void onFragmentPaused(Fragment fragment, long monoTime) {
    }
}
