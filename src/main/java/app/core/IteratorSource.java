package app.core;

import java.util.Arrays;
import java.util.Iterator;

/**
 * A sequence over a source: kind 0 an object array (read anew each time), kind 5 an iterator
 * (read once).
 */
public final class IteratorSource implements ProviderStream {
    public final Object source;
    public final int kind;

    public IteratorSource(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        if (kind == 0) {
            return Arrays.asList((Object[]) source).iterator();
        }
        return (Iterator) source;
    }
}
