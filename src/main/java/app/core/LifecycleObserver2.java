package app.core;

/**
 * Told of each lifecycle event of the owner it is attached to.
 */
public interface LifecycleObserver2 extends Attachment {
    void onStateChanged(LifecycleOwner owner, LifecycleEvent event);
}
