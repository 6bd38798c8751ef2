package app.core;

/**
 * Holds the coroutine scope its subclass works in.
 */
public abstract class ScopeHolderBase {
    public final Object scope;

    public ScopeHolderBase(Object scope) {
        this.scope = scope;
    }
}
