/*
 * Wraps a Runnable as a BaseTask with a submission time and task context; run() delegates to the
 * wrapped runnable.
 */
package app.core;

public final class RunnableTask extends BaseTask {
    public final Runnable task;

    public RunnableTask(Runnable runnable, long j, SpecBuilder context) {
        super(j, context);
        task = runnable;
    }

    @Override
    public final void run() {
        try {
            task.run();
        } finally {
            // Sits in finally, so the context is reached even when the task throws.
            taskContext.getClass();
        }
    }

    @Override
    public final String toString() {
        // Lists the runnable's simple class name and identity, then the submission time and the
        // context.
        return "Task[" + task.getClass().getSimpleName() + "@" + ArrayConversions.identityHex(task) + ", " + submissionTime + ", " + taskContext + "]";
    }
}
