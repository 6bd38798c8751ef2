/*
 * A comparator that orders Comparable values largest first by calling b.compareTo(a) and rejects
 * nulls. Its reversed() gives Kotlin's natural-order comparator back.
 */
package app.core;

import java.util.Comparator;

public final class ReverseNaturalOrderComparator implements Comparator {
    public static final ReverseNaturalOrderComparator INSTANCE = new ReverseNaturalOrderComparator();

    @Override public Comparator reversed() { return kotlin.comparisons.ComparisonsKt.naturalOrder(); }

    @Override public int compare(Object first, Object second) {
        Comparable a = (Comparable) first;
        Comparable b = (Comparable) second;
        Preconditions.checkNotNull(a, "a");
        Preconditions.checkNotNull(b, "b");
        // For example, compare(1, 2) returns 2.compareTo(1), which is positive, so 2 sorts before
        // 1.
        return b.compareTo(a);
    }
}
