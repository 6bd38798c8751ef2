package app.core;

/**
 * Told when something comes near the proximity sensor (true) or moves away (false).
 */
public interface ProximityCallback {
    void onStateChanged(boolean near);
}
