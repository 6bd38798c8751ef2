package app.core;

/**
 * The state of a job that has not completed: whether it is active, and the list of handlers it
 * holds, if any.
 */
public interface StateHolder {
    boolean isActive();

    StateResult getResult();
}
