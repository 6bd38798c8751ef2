package app.core;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Copying the items of one collection into another or into a set.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static Collection addAllTo(Iterable items, Collection destination) {
        for (Object item : items) {
            destination.add(item);
        }
        return destination;
    }

    /**
     * A new set of the items, in their order.
     */
    public static Set toSet(Iterable items) {
        return (Set) addAllTo(items, new LinkedHashSet<>());
    }
}
