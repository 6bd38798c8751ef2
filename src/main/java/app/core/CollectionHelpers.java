/*
 * Turns an array into a list: toArrayList gives a growable copy, asList a fixed-size view over the
 * array.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static ArrayList toArrayList(Object[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static List asList(Object[] items) {
        return Arrays.asList(items);
    }
}
