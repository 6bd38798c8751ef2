package app.core;

/**
 * The registry of the start-up steps; one for the app.
 */
public final class StartupRegistry {
    public static final StartupRegistry instance = new StartupRegistry();
}
