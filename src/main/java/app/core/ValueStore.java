package app.core;

import java.util.HashMap;

/**
 * Values kept by key; kind tells which values.
 */
public final class ValueStore {
    public final int kind;
    public final HashMap values = new HashMap();

    public ValueStore(int kind) {
        this.kind = kind;
    }
}
