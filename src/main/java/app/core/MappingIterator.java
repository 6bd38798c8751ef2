/*
 * Iterates a ReactiveStream's source lazily, passing each element through the stream's transform
 * only when next() is called; removal is refused.
 */
package app.core;

import java.util.Iterator;

public final class MappingIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {

    public final ReactiveStream mapper;
    public final Iterator iterator;

    public MappingIterator(ReactiveStream stream) {
        mapper = stream;
        // The source iterator is taken once here, so each MappingIterator makes a single pass.
        iterator = stream.source.iterator();
    }

    @Override
    public final Object next() {
        return mapper.transform.invoke(iterator.next());
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
