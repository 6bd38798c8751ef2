package app.core;

/**
 * An observer told of each lifecycle step by its own method; it overrides only the steps it
 * follows.
 */
public interface DefaultObserver extends Attachment {
    default void onCreate(LifecycleOwner owner) {
    }

    default void onStart(LifecycleOwner owner) {
    }

    default void onResume(LifecycleOwner owner) {
    }

    default void onPause(LifecycleOwner owner) {
    }

    default void onStop(LifecycleOwner owner) {
    }

    default void onDestroy(LifecycleOwner owner) {
    }
}
