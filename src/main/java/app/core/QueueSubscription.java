package app.core;

/**
 * A subscription that is also a queue of values, which fused subscribers read directly.
 */
public interface QueueSubscription extends Cancellable {
    boolean offer(Object value);

    boolean isEmpty();

    void clear();

    void request(long n);

    void cancel();

    int requestFusion();

    @Override
    default void setTimeout(long n) {
        request(n);
    }
}
