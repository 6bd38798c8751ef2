package app.core;

/**
 * Reads the values of a ValueStore.
 */
public final class ValueReader {
    public final ValueStore store;

    public ValueReader(ValueStore store) {
        this.store = store;
    }
}
