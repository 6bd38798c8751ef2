package app.core;

/**
 * isAtLeast compares declaration order, so these constants must stay in lifecycle order.
 */
public enum LifecycleState {
    DESTROYED,

    INITIALIZED,

    CREATED,

    STARTED,

    RESUMED;

    // True when this state is the given one or comes after it.
    public boolean isAtLeast(LifecycleState state) {
        return compareTo(state) >= 0;
    }
}
