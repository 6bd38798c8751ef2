package app.core;

/**
 * Final GcDispatcher subclass with one shared instance, INSTANCE, created when the class loads.
 */
public final class DefaultInstanceHolder extends GcDispatcher {
    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
