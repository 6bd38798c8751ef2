package app.core;

/**
 * Adds no members, so it has only what ResultCallback itself provides.
 */
public final class NoOpCallback implements ResultCallback {
}
