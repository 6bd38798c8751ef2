package app.core;

import java.util.function.Predicate;

/**
 * Chooses the elements to remove from a collection.
 */
public interface RemovalPredicate extends Predicate {
}
