package app.core;

/**
 * Marks which listener list a guarded list is made for.
 */
public final class SensorKind {
}
