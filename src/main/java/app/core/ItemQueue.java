package app.core;

/**
 * A queue of values waiting to be handed on.
 */
public interface ItemQueue {
    boolean offer(Object value);

    boolean isEmpty();

    void clear();
}
