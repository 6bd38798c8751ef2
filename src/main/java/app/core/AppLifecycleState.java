package app.core;

/**
 * The app's lifecycle states as the engine's lifecycle channel reports them, in the framework's
 * order; RESUMED without focus is reported as INACTIVE.
 */
public enum AppLifecycleState {
    DETACHED,
    RESUMED,
    INACTIVE,
    HIDDEN,
    PAUSED
}
