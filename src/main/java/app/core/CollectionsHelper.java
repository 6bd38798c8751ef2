package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Mapping sequences, collecting them, and joining sets.
 */
public final class CollectionsHelper {
    private CollectionsHelper() {
    }

    public static ReactiveStream map(ProviderStream source, ValueMapper2 transform) {
        return new ReactiveStream(source, transform);
    }

    /**
     * Maps each value with its index: transform gets (index, value).
     */
    public static ReactiveStream map(final ProviderStream source, final Function22 transform) {
        ProviderStream indexed = () -> new Iterator() {
            private final Iterator it = source.iterator();
            private int index;

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Object next() {
                return new Object[]{index++, it.next()};
            }
        };
        return new ReactiveStream(indexed, pair -> transform.invoke(((Object[]) pair)[0], ((Object[]) pair)[1]));
    }

    public static ArrayList toCollection(ProviderStream source) {
        ArrayList result = new ArrayList<>();
        for (Iterator it = source.iterator(); it.hasNext(); ) {
            result.add(it.next());
        }
        return result;
    }

    /**
     * A new set of the items of first, then those of second not already in it.
     */
    public static Set unionSets(Set first, Iterable second) {
        LinkedHashSet result = new LinkedHashSet<>(first);
        for (Object item : second) {
            result.add(item);
        }
        return result;
    }
}
