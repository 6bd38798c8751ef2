package app.core;

/**
 * A disposable that is also a queue of values, which fused stages read directly.
 */
public interface QueueDisposable<T> {
    boolean offer(T value);

    T poll();

    boolean isEmpty();

    void clear();
}
