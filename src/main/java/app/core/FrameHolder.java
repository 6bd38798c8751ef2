package app.core;

/**
 * Marks a heap object that holds a thread's stack frame.
 */
public interface FrameHolder {
}
