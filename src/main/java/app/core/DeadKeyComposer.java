package app.core;

/**
 * Holds an int carried between steps: the dead key waiting to combine with the next character,
 * or, for the device-id answer, its result code.
 */
public final class DeadKeyComposer {
    public final int kind;
    public int pendingDeadKey;

    public DeadKeyComposer(int kind, int pendingDeadKey) {
        this.kind = kind;
        this.pendingDeadKey = pendingDeadKey;
    }
}
