/*
 * Wraps a sequence in a lazy filter and drains a sequence into an ArrayList. Each iteration of the
 * filtered sequence opens a fresh iterator on the source, and no item is read until hasNext or
 * next is called; toList instead reads every item at once.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Lazy filtering of a sequence, and collecting one into a list.
 */
public final class SequenceOps {
    private SequenceOps() {
    }

    /**
     * The items for which the predicate returns Boolean.TRUE, computed while iterating.
     */
    public static ProviderStream filter(final ProviderStream source, final ValueMapper2 predicate) {
        return () -> new Iterator() {
            private final Iterator it = source.iterator();
            private Object next;
            private boolean ready;

            @Override
            public boolean hasNext() {
                // Pulls items until one passes or the source ends. The ready flag keeps repeated
                // hasNext calls from skipping a held item. Any predicate result other than
                // Boolean.TRUE, null included, drops the item.
                while (!ready && it.hasNext()) {
                    Object item = it.next();
                    if (Boolean.TRUE.equals(predicate.invoke(item))) {
                        next = item;
                        ready = true;
                    }
                }
                return ready;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // Clearing the flag lets the following hasNext fetch a new item.
                ready = false;
                return next;
            }
        };
    }

    public static List toList(ProviderStream source) {
        ArrayList list = new ArrayList<>();
        for (Iterator it = source.iterator(); it.hasNext(); ) {
            list.add(it.next());
        }
        return list;
    }
}
