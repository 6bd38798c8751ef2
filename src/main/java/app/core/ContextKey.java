package app.core;

/**
 * The key an element of a coroutine context is stored under; keys compare by identity.
 */
public interface ContextKey {
}
