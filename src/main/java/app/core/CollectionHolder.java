/*
 * Drains the iterator from Utils.loadProviders into a collection once, during class
 * initialisation, and exposes it as the static values field.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;

public abstract class CollectionHolder {

    public static final Collection values;

    static {
        Iterator iterator = Utils.loadProviders();
        Preconditions.checkNotNullParameter(iterator, "<this>");
        values = (Collection) CollectionsHelper.toCollection(FlowUtils.ensureWrapped(new IteratorSource(iterator, 5)));
    }
}
