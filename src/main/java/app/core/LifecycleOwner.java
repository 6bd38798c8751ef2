package app.core;

/**
 * Has a lifecycle that observers can follow.
 */
public interface LifecycleOwner {
    AttachmentListener getLifecycle();
}
