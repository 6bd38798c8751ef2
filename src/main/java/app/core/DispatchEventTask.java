package app.core;

/**
 * Waits for the display's frames on behalf of the engine: it keeps the engine's native interface,
 * the refresh period and one frame callback to reuse.
 */
public final class DispatchEventTask {
    public Object flutterJni;
    public long refreshPeriodNanos = -1;
    public VsyncCallback frameCallback;
}
