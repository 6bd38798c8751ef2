package app.core;

/**
 * A tracked event reached from another one, its parent.
 */
public abstract class ChildTrackedEvent implements TrackedEvent {
    public final TrackedEvent parent;

    public ChildTrackedEvent(TrackedEvent parent) {
        this.parent = parent;
    }
}
