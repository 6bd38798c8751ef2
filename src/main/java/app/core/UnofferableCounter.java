/*
 * Combines an AtomicInteger count with the OfferQueue interface but refuses offer, which always
 * throws UnsupportedOperationException. The abstract subclasses supply the rest of the queue
 * behaviour.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class UnofferableCounter extends AtomicInteger implements OfferQueue {
    private static final long serialVersionUID = -6671519529404341862L;

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
