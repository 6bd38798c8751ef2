package app.core;

/**
 * Holds listeners for found points.
 */
public interface ListenerHost {
    void addListener(FloatPoint listener);
}
