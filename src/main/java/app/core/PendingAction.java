package app.core;

/**
 * Holds an action that is to run once, later, on the main thread.
 */
public final class PendingAction {
    public Runnable pending;

    /** Runs the held action, if any, and drops it so it runs only once. */
    public static void runPending(PendingAction action) {
        Runnable pending = action.pending;
        action.pending = null;
        if (pending != null) {
            pending.run();
        }
    }
}
