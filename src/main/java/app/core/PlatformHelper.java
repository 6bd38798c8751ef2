package app.core;

/**
 * Handles the engine's platform requests (system chrome, clipboard and the like) for the host
 * activity.
 */
public class PlatformHelper {
}
