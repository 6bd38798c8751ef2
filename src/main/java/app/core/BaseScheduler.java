/*
 * Abstract base that pairs a ResultCallback3 with its own queue of pending tasks and a retry count
 * that starts at 0.
 */
package app.core;

public abstract class BaseScheduler {
    public final TaskQueue pendingTasks = new TaskQueue();
    public int retryCount = 0;
    
    public final ResultCallback3 scheduler;

    public BaseScheduler(ResultCallback3 scheduler) {
        this.scheduler = scheduler;
    }

}
