package app.core;

/**
 * How a coroutine starts: dispatched at once (DEFAULT), only when needed (LAZY), at once and not
 * cancellable before it runs (ATOMIC), or in the caller's thread until its first suspension
 * (UNDISPATCHED).
 */
public enum EmitMode {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}
