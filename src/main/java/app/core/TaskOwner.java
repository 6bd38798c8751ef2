package app.core;

/**
 * What a running request task belongs to, told when the task is cancelled.
 */
public interface TaskOwner {
    void onTaskCancelled(TaskHandle handle);
}
