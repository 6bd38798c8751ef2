package app.core;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

/**
 * The primitives of a keyset: its entries (ResponseRecord) listed by their output prefix, the
 * primary entry and the keyset's annotations. As a config request it holds the service, key and
 * type to read and whether it was cancelled.
 */
public final class KeysetData {
    /** ConcurrentMap of PrefixKey to the List of ResponseRecord entries with that prefix. */
    public Object primitives;
    /** The ResponseRecord new output is made with. */
    public Object primary;
    /** The KeysetAnnotations. */
    public Object annotations;
    public Object service;
    public Object key;
    public Object type;
    public boolean cancelled;

    /**
     * The entries whose output starts with prefix; an empty prefix gives the entries that add none.
     */
    public final List entriesForPrefix(byte[] prefix) {
        List entries = (List) ((ConcurrentMap) primitives).get(new PrefixKey(prefix));
        return entries != null ? entries : Collections.emptyList();
    }
}
