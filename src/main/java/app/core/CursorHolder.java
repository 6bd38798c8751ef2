package app.core;

/**
 * Holds the event store (a CursorMapper) whose client metrics are reset once they are sent.
 */
public final class CursorHolder {
    public final Object store;

    public CursorHolder(Object store) {
        this.store = store;
    }
}
