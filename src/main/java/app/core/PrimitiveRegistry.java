package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The registered primitive constructors (by PrimitiveKey) and wrappers (by input class), copied
 * from the registry builder (a MultiTask of kind 0).
 */
public final class PrimitiveRegistry {
    public final Map primitiveConstructors;
    public final Map primitiveWrappers;

    public PrimitiveRegistry(MultiTask builder) {
        this.primitiveConstructors = new HashMap((Map) builder.payload);
        this.primitiveWrappers = new HashMap((Map) builder.owner);
    }
}
