package app.core;

/**
 * A handler registered on a job: job is the job it watches; onCancel runs with the job's cause.
 */
public abstract class AbstractFunction1 extends CompletionHandler {
    public JobBase job;

    public final JobBase getJob() {
        return job;
    }

    public abstract void onCancel(Throwable cause);

    @Override
    public void invokeOnce(Throwable cause) {
        onCancel(cause);
    }
}
