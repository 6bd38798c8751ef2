package app.core;

/**
 * Supplies the frame callbacks that drive a {@link TaskScheduler}.
 */
public interface FrameCallbackProvider {
}
