package app.core;

import java.util.HashMap;

/**
 * Values looked up by an object id of the heap dump, such as strings by string id.
 */
public final class Cursor {
    private final HashMap<Long, Object> values = new HashMap<>();

    public final void put(long id, Object value) {
        this.values.put(id, value);
    }

    public final Object get(long id) {
        return this.values.get(id);
    }
}
