/*
 * Builds mapped and filtered wrappers over ProviderStreams, and copies a sequence's items into a
 * caller's collection, returning that same collection.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

/**
 * Mapping, filtering and collecting ProviderStreams.
 */
public final class SequenceUtils {
    private SequenceUtils() {
    }

    public static ReactiveStream map(ProviderStream source, ValueMapper2 transform) {
        return new ReactiveStream(source, transform);
    }

    /**
     * The values for which the predicate returns true.
     */
    public static ProviderStream filter(ProviderStream source, Function1 predicate) {
        // The lambda adapts the Kotlin Function1 to the mapper type that FilteredSequence takes.
        return new FilteredSequence(source, true, value -> predicate.invoke(value));
    }

    public static Collection collectInto(ProviderStream source, Collection destination) {
        // Items are added in iteration order; the destination's own add decides whether duplicates
        // are kept.
        for (Iterator it = source.iterator(); it.hasNext(); ) {
            destination.add(it.next());
        }
        return destination;
    }
}
