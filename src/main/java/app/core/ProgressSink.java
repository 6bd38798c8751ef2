package app.core;

/**
 * Receives a float progress value and whether the change should be animated.
 */
public interface ProgressSink {
    void setProgressAnimated(float value, boolean animated);
}
