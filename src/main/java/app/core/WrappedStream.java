package app.core;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A sequence that may be iterated only once; a second iterator throws.
 */
public final class WrappedStream implements ProviderStream {
    public final AtomicReference<ProviderStream> source;

    public WrappedStream(ProviderStream source) {
        this.source = new AtomicReference<>(source);
    }

    @Override
    public final Iterator iterator() {
        ProviderStream stream = source.getAndSet(null);
        if (stream == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return stream.iterator();
    }
}
