package app.core;

/**
 * A callback waiting in its owner's registry until it is completed.
 */
public final class PendingCallback {
    public final Object owner;

    public PendingCallback(Object owner) {
        this.owner = owner;
    }
}
