package app.core;

/**
 * One step of a lock-free operation, run on the object it affects; returns the outcome.
 */
public abstract class AtomicStep {
    public abstract Object decide(Object affected);
}
