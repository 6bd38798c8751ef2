package app.core;

/**
 * The engine as the screens that host it hold it (FlutterEngineHolder).
 */
public interface EngineInterface {
}
