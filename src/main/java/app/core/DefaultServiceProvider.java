package app.core;

/**
 * The one built-in service that sees uncaught coroutine exceptions first.
 */
public final class DefaultServiceProvider implements ServiceProvider2 {
}
