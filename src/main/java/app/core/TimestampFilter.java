/*
 * Maps a heap instance of a SafeIterableMap entry to the outgoing references its mKey and mValue
 * fields hold. Each reference is tagged with a LazyItemFactory built from the field name,
 * declaringClassId and kind.
 */
package app.core;

import java.util.ArrayList;

/**
 * The references a SafeIterableMap entry holds to its key and value, as held by the map's class.
 */
public final class TimestampFilter implements ValueMapper2 {
    private static final String ENTRY = "androidx.arch.core.internal.SafeIterableMap$Entry";

    public final long declaringClassId;
    public final int kind;

    public TimestampFilter(long declaringClassId, int kind) {
        this.declaringClassId = declaringClassId;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object node) {
        HeapInstance entry = (HeapInstance) node;
        ArrayList<DelayedFlow> references = new ArrayList<>();
        for (String field : new String[]{"mKey", "mValue"}) {
            Object id = entry.fieldValue(ENTRY, field);
            // A zero id is a null reference and adds nothing, so an entry with both fields null
            // yields an empty stream.
            if (id instanceof Long && (Long) id != 0L) {
                references.add(new DelayedFlow((Long) id, false, new LazyItemFactory(field, this.declaringClassId, null, this.kind)));
            }
        }
        return (ProviderStream) references::iterator;
    }
}
