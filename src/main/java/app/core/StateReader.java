package app.core;

/**
 * Reads the states of a StateStore.
 */
public final class StateReader {
    public final StateStore store;

    public StateReader(StateStore store) {
        this.store = store;
    }
}
