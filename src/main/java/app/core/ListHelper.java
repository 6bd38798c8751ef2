package app.core;

import java.util.Collection;

public final class ListHelper {
    private ListHelper() {
    }

    /**
     * The collection's size, or the default for an iterable that is not a collection.
     */
    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }
}
