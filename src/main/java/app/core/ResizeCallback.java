package app.core;

/**
 * Told when a size changes: an activity's task was resized, or a platform view has its new size
 * to report.
 */
public interface ResizeCallback {
    void onActivityResized(int taskId, int mode, android.os.Bundle options);

    void reply(Object size);
}
