package app.core;

/**
 * Makes the scopes that work is started from.
 */
public abstract class ScopeFactory {
    /** A new scope with a job of its own, which the work started from it runs under. */
    public static ContextProvider newScope() {
        ScopedJob job = new ScopedJob(null);
        return () -> job;
    }
}
