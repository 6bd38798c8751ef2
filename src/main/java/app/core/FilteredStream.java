/*
 * Lazily flattens source: each value goes through transform, iteratorOf turns the result into an
 * iterator, and those iterators are drained in order. Each iterator() call asks source for a fresh
 * iterator.
 */
package app.core;

import java.util.Collections;
import java.util.Iterator;

/**
 * The values of source each turned by transform into a group, whose iterator iteratorOf gives,
 * one group after another.
 */
public final class FilteredStream implements ProviderStream {
    public final ProviderStream source;
    public final ValueMapper2 transform;
    public final ValueMapper2 iteratorOf;

    public FilteredStream(ProviderStream source, ValueMapper2 transform, ValueMapper2 iteratorOf) {
        this.source = source;
        this.transform = transform;
        this.iteratorOf = iteratorOf;
    }

    @Override
    public final Iterator iterator() {
        final Iterator outer = this.source.iterator();
        return new Iterator() {
            private Iterator inner = Collections.emptyIterator();

            @Override
            public boolean hasNext() {
                // Skips groups whose iterator is empty and pulls outer values only when needed.
                // Once the stream is exhausted, both iterators are empty.
                while (!this.inner.hasNext() && outer.hasNext()) {
                    this.inner = (Iterator) iteratorOf.invoke(transform.invoke(outer.next()));
                }
                return this.inner.hasNext();
            }

            @Override
            public Object next() {
                // Calling hasNext here first advances to the next nonempty group.
                if (!hasNext()) {
                    throw new java.util.NoSuchElementException();
                }
                return this.inner.next();
            }
        };
    }
}
