package app.core;

/**
 * A service that the coroutine runtime loads to see uncaught coroutine exceptions first.
 */
public interface ServiceProvider2 {
}
