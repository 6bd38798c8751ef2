package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Joining, extending and searching collections.
 */
public final class CollectionJoiner {
    private CollectionJoiner() {
    }

    /**
     * A new list of the items of first followed by those of second.
     */
    public static ArrayList plus(Collection first, Iterable second) {
        ArrayList result = new ArrayList<>(first);
        for (Object item : second) {
            result.add(item);
        }
        return result;
    }

    /**
     * A new list of the items followed by one more.
     */
    public static ArrayList mapWith(Collection items, Object element) {
        ArrayList result = new ArrayList<>(items.size() + 1);
        result.addAll(items);
        result.add(element);
        return result;
    }

    public static Comparable maxOrNull(Iterable items) {
        Iterator it = items.iterator();
        if (!it.hasNext()) {
            return null;
        }
        Comparable max = (Comparable) it.next();
        while (it.hasNext()) {
            Comparable next = (Comparable) it.next();
            if (max.compareTo(next) < 0) {
                max = next;
            }
        }
        return max;
    }

    public static Comparable max(Iterable items) {
        return maxOrNull(items);
    }

    public static boolean containsItem(Iterable items, Object item) {
        if (items instanceof Collection) {
            return ((Collection) items).contains(item);
        }
        for (Object each : items) {
            if (Preconditions.areEqual(each, item)) {
                return true;
            }
        }
        return false;
    }

    public static ProviderStream asSequence(final Iterable items) {
        return items::iterator;
    }

    /**
     * The items as text between prefix and postfix, separated by separator; a ValueMapper2
     * transform makes each item's text, otherwise String.valueOf does. mask is unused.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int mask) {
        StringBuilder out = new StringBuilder(prefix);
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                out.append(separator);
            }
            first = false;
            out.append(transform instanceof ValueMapper2 ? String.valueOf(((ValueMapper2) transform).invoke(item)) : String.valueOf(item));
        }
        return out.append(postfix).toString();
    }
}
