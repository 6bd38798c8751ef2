/*
 * Predicate that casts each item to FlagHolder and keeps those reporting flag 19; an item of any
 * other type throws ClassCastException.
 */
package app.core;

import java.util.function.Predicate;

public final class Predicate19Filter implements Predicate {
    @Override
    public final boolean test(Object item) {
        return ((FlagHolder) item).hasFlag(19);
    }
}
