/*
 * Builds a lazy sequence. Each call to iterator() starts a fresh walk that calls seed again, so
 * two iterators never share state. For example, with seed 1 and next mapping x to x+1 while x < 3,
 * else null, the sequence is 1, 2, 3.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The value seed gives, then each value next makes from the one before, until one is null.
 */
public final class MappingStream implements ProviderStream {
    public final Emitter seed;
    public final ValueMapper2 next;

    public MappingStream(Emitter seed, ValueMapper2 next) {
        this.seed = seed;
        this.next = next;
    }

    public MappingStream(ResultSupplier seed, ValueMapper2 next) {
        // Adapts a ResultSupplier seed to an Emitter through a method reference, so both
        // constructors fill the same fields.
        this((Emitter) seed::invoke, next);
    }

    @Override
    public final Iterator iterator() {
        return new Iterator() {
            private Object value;
            private boolean started;

            @Override
            public boolean hasNext() {
                // Seed runs on the first hasNext or next, not when the iterator is made.
                if (!this.started) {
                    this.value = seed.invoke();
                    this.started = true;
                }
                return this.value != null;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                Object current = this.value;
                // The successor is computed before the current value is returned, so next runs one
                // step ahead; a null successor ends the walk at the following hasNext.
                this.value = next.invoke(current);
                return current;
            }
        };
    }
}
