package app.core;

/**
 * A queue that items are offered to.
 */
public interface OfferQueue {
    boolean offer(Object value);
}
