/*
 * Lazily maps each value of source. Every iterator call wraps a fresh source iterator, and
 * transform runs only when next is called.
 */
package app.core;

import java.util.Iterator;

/**
 * A sequence whose values are those of source, each passed through transform while iterating.
 */
public final class ReactiveStream implements ProviderStream {
    public final ProviderStream source;
    public final ValueMapper2 transform;

    public ReactiveStream(ProviderStream source, ValueMapper2 transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public Iterator iterator() {
        final Iterator values = this.source.iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return values.hasNext();
            }

            @Override
            public Object next() {
                // This runs once per next, so iterating again transforms each value again.
                return transform.invoke(values.next());
            }
        };
    }
}
