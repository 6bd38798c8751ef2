/*
 * Exposes a ProviderStream as a plain Iterable so it can be used in for-each loops. Each
 * iterator() call is passed straight to the delegate.
 */
package app.core;

import java.util.Iterator;

public final class ForwardingIterable implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {
    public final ProviderStream delegate;

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return this.delegate.iterator();
    }

    public ForwardingIterable(ProviderStream source) {
        this.delegate = source;
    }
}
