package app.core;

/**
 * Handed to the engine's native side to hear of its restarts and shutdown; it belongs to engine.
 */
public final class EngineLifecycleListener {
    public final FlutterEngineHolder engine;

    public EngineLifecycleListener(FlutterEngineHolder engine) {
        this.engine = engine;
    }
}
