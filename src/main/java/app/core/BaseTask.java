package app.core;

/**
 * A unit of work for the scheduler: when it was submitted and the context it runs in.
 */
public abstract class BaseTask implements Runnable {
    public long submissionTime;
    public SpecBuilder taskContext;

    public BaseTask(long submissionTime, SpecBuilder taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
