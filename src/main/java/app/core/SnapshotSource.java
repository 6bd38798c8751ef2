package app.core;

/**
 * Gives the state it holds now.
 */
public interface SnapshotSource {
    Object current();
}
